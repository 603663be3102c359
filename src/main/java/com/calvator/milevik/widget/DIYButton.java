/*
 * Button that draws an icon bitmap centred horizontally at its top edge and moves its label down
 * beneath it. The icon comes from the "icon" attribute in its own XML namespace, falling back to
 * R.drawable.btn1, and setIcon replaces it and redraws.
 */
package com.calvator.milevik.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

import com.calvator.milevik.R;

/**
 * 
 * 自定义button
 *
 */
public class DIYButton extends Button {
	
	 private final String namespace = "http://www.codeoem.com/widget";   
	    //图标资源ID   
	    private int resourceId = 0;   
	    //图标的Bitmap   
	    private Bitmap bitmap;  
	  
	    public DIYButton(Context context, AttributeSet attrs){   
	        super(context, attrs);   
	        this.setClickable(true);   
	 
	        // Returns R.drawable.btn1 when the attribute is absent.
	        resourceId = attrs.getAttributeResourceValue(namespace, "icon", R.drawable.btn1);   
	       
	        bitmap = BitmapFactory.decodeResource(getResources(), resourceId);   
	    }   
	 
	    @Override   
	    protected void onDraw(Canvas canvas){   
	        
	        // Centres the icon: a width of 200 and a bitmap width of 64 give x = 68.
	        int x = (getMeasuredWidth() - bitmap.getWidth()) >> 1;
	        int y = 0;   
	        
	        //绘制图标   
	        canvas.drawBitmap(bitmap, x, y, null);   
	        //文字居中   
	        canvas.translate(0, (getMeasuredHeight() >> 1) - (int)getTextSize());   
	        // The label is drawn after the translate, so it shifts down by half the height minus
	        // the text size.
	        super.onDraw(canvas);   
	    }   
	 
	    /**  
	     * 設置圖標的Icon  
	     */   
	    public void setIcon(Bitmap bitmap){   
	        this.bitmap = bitmap;   
	        // Forces onDraw to run again with the new bitmap.
	        invalidate();   
	    }   
	 
	    /**  
	     * 設置圖標的Icon  
	     */   
	    public void setIcon(int resourceId){   
	        bitmap = BitmapFactory.decodeResource(getResources(), resourceId);   
	        invalidate();   
	    }   

}
