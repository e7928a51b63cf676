/*
 * Shows a plain web page whose URL and title come from the intent extras, with the share icon
 * hidden and no presenter or share logic. initViews hands all setup to initView, which sets the
 * title, wires back navigation, configures the WebView and loads the page. The title-bar back
 * button and the system back key both step back through the WebView's history first, and close the
 * screen only when there is no history left. onDestroy tears the WebView down before calling the
 * superclass.
 */
package com.albefen.jiuducaijing.activity.active;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.dbmodel.UserInfo;

public class HYOpenAccountActivity extends BaseActivity{


    @BindView(R.id.view_back)
    LinearLayout viewBack;
    @BindView(R.id.view_fx)
    ImageView viewFx;
    @BindView(R.id.view_title)
    TextView viewTitle;
    @BindView(R.id.web_consults_details)
    WebView webConsultsDetails;
    Dialog loadingDialog;

    String url;
    String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_event;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is paused, detached from its parent, emptied and destroyed, all before
        // super.onDestroy runs.
        if (webConsultsDetails!=null){
            webConsultsDetails.onPause();
        }

        // ----- 解决WebView内存泄露 -----
        if (webConsultsDetails != null) {
            ((ViewGroup)webConsultsDetails.getParent()).removeView(webConsultsDetails);
            webConsultsDetails.removeAllViews();
            webConsultsDetails.destroy();
        }
        // ----- 解决WebView内存泄露 end -----
        super.onDestroy();

    }

    @Override
    protected void initViews() {
        initView();
    }

    @SuppressLint("JavascriptInterface")
    public void initView() {
        // extras, url and title are read without null checks, so the starting intent has to carry
        // a url.
        Bundle extras = getIntent().getExtras();
        url = extras.getString("url");
        title = extras.getString("title");
        viewFx.setVisibility(View.GONE);
        viewTitle.setText(title);
        viewBack.setOnClickListener((View view) -> {
            // Moves back through the page's history first and finishes the activity only at the
            // first page.
            if (webConsultsDetails.canGoBack()){
                webConsultsDetails.goBack();
            }else{
                finish();
            }
        });
        WebSettings settings = webConsultsDetails.getSettings();
        webConsultsDetails.setVerticalScrollbarOverlay(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        webConsultsDetails.addJavascriptInterface(this, "android");
        webConsultsDetails.setOnLongClickListener((View view) -> {
            // Long presses are consumed, which blocks default handling, unless the title equals
            // 内容详情. A null title blocks them too.
            if (title == null || !"内容详情".equals(title)) {
                return true;
            }
            return false;
        });
        webConsultsDetails.getSettings().setJavaScriptEnabled(true);
        // The token and device UUID are always appended after a ?. For example, /e becomes
        // /e?accesstoken=T&sPhoneSystemUuid=U.
        webConsultsDetails.loadUrl(url + "?accesstoken=" + UserInfo.getPerson().getToken() + "&sPhoneSystemUuid=" + HYApplication.deviceUuid);
        webConsultsDetails.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that are not http or https go to the system as ACTION_VIEW intents. A
                // failed launch is ignored, and the WebView never navigates to them.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        return true;
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Every SSL error cancels the request.
                sslErrorHandler.cancel();
            }
        });
    }




    @Override
    public void onBackPressed() {
        // Matches the title-bar button: go back through the history while possible, otherwise
        // finish.
        if (webConsultsDetails.canGoBack()) {
            webConsultsDetails.goBack();
        } else {
            finish();
        }
    }
}
