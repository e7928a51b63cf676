/*
 * Shows a single web page in a WebView and lets the back key step through that page's history
 * before leaving the screen, while reporting the screen's resume and pause to the Umeng analytics
 * agent.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.albefen.jiuducaijing.R;
import com.umeng.analytics.MobclickAgent;

public class RMBrechargeActivity extends Activity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rmbrecharge);
        webView = findViewById(R.id.wv_webview);
        loadWeb();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics runs only above API level 19, and a NoClassDefFoundError from missing
        // analytics classes is swallowed so the page still works.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT){
            try {
                MobclickAgent.onResume(this);
            }catch (NoClassDefFoundError e){}
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT){
            try {
                MobclickAgent.onPause(this);
            }catch (NoClassDefFoundError e){}
        }
    }

    public void loadWeb() {
        String url = "https://www.baidu.com/";
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    /**
     * web触发后退方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Back is consumed only while the WebView has history; on the first page it falls through
        // to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
