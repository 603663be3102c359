/*
 * WebView that overlays a 3-pixel horizontal progress bar on its top edge and hands it to a
 * ProgressWebChromeClient built for this view. onScrollChanged moves the bar to the scroll offset
 * so it stays at the top of the visible area. Only the constructor used for XML inflation exists.
 */
package com.calvator.milevik.base;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class BaseWebView extends WebView{
	 ProgressBar progressBar;
	 
	public BaseWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	     progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal); 
         // WebView descends from AbsoluteLayout, so the child takes x and y: full width, height 3
         // pixels, placed at 0, 0.
         progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, 3, 0, 0));  
         addView(progressBar);  
          
          //设置 progressBar显示进度  
          setWebChromeClient(new ProgressWebChromeClient(this));  
	}
	
	  @Override  
	    protected void onScrollChanged(int l, int t, int oldl, int oldt) {  
	        // After scrolling to t = 400 the bar's y becomes 400, the top of what is shown.
	        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();  
	        lp.x = l;
            lp.y = t;  
	        progressBar.setLayoutParams(lp);  
	        super.onScrollChanged(l, t, oldl, oldt);  
	    }  

}
