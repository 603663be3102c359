/*
 * Displays a web page whose address and optional title come from the launching Intent, inside a
 * BaseWebView with JavaScript, wide viewport, overview mode and zoom turned on. Links opened in
 * the page load in the same view through AdWebViewClient. The back key steps back through the
 * view's history before falling through to default handling. ClientId and Token are also read from
 * the PatrolerInfo preferences.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.base.BaseWebView;
import com.calvator.milevik.utils.Utils;

public class AdWebActivity extends BaseActivity {

	private String url;  
    private Context context;  
    private BaseWebView webView;  
    /** 页面标题*/  
    private String title;  
    private String token;  
	private SharedPreferences prefs;
	private String clientId;
	


	@Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        
        inflateContent(R.layout.activity_ad_web);
        context = this;
		// 登录参数获取
		prefs = this.getSharedPreferences("PatrolerInfo",MODE_PRIVATE);
		clientId = prefs.getString("ClientId", null);
		String clientIdInfo = "-------clientId-------"+clientId;
		token = prefs.getString("Token", null);
		String tokenInfo = "-------token-------"+token;
		View unit = contentView;
		
		// The "name" extra becomes the title only when it is neither null nor empty; otherwise a
		// fixed default title is used.
		if (!Utils.isNullOrEmpty(getIntent().getStringExtra("name"))) {
			title = getIntent().getStringExtra("name");
		} else {
			title = "推广";
		}
         
        // 获取传递过来的url  
        url=getIntent().getStringExtra("url");
        String urlInfo = "------广告-----"+url;
        
        setTitleText(title);
		// 隐藏图标
		hideRightIcon();
		hideSubtitle();
		
        webView = (BaseWebView) findViewById(R.id.webviewPage); 
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        
        // 加载URL  
        webView.loadUrl(url);  
         
        // 重写WebViewClient  
        webView.setWebViewClient(new AdWebViewClient());  
        
      //标题栏左按钮被点击
      	rlLeft.setOnClickListener(new AdBackClickListener(this));
    }  
    
    /**
     * Back is consumed only while the page history has an earlier entry; once none is left, the
     * superclass handles the key as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
          if(webView.canGoBack()){
              webView.goBack();
              return true;
          }
      }
      return super.onKeyDown(keyCode, event);
    }
    
	/**  
     * WebViewClient，加载网页不进行本地浏览器跳转的处理  
     *   
     */  
    private class AdWebViewClient extends WebViewClient {  
  
        /**
         * Loading the URL here and returning true keeps every navigation inside this WebView
         * instead of letting the system open it elsewhere.
         */
        @Override  
        public boolean shouldOverrideUrlLoading(WebView view, String url) {  
            view.loadUrl(url);  
            return true;  
        }  
    }

}
