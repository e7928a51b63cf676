/*
 * Shows the page named by the intent's "url" extra in a WebView, under a header that shows the
 * "title" extra. A loading layout (zwtws) and a retry layout (jzcw) are switched on and off by the
 * page-load callbacks. initViews hands off to initViews3, which reads both extras, sets up the
 * WebView and click handlers, starts the first load and installs the WebViewClient. pageTitle then
 * steers the rest: whether the top-up button shows, whether back closes at once or walks web
 * history, and whether tracking points are sent on resume and pause.
 */
package com.albefen.jiuducaijing.activity.userData;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.buy.HYRecordActivity;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.utils.LogUtils;

public class HYTopUpActivity extends BaseActivity {

    @BindView(R.id.zwtws)
    LinearLayout zwtws;
    @BindView(R.id.jzcw)
    LinearLayout jzcw;
    @BindView(R.id.out_IssueDetailsActivity)
    LinearLayout outIssueDetailsActivity;
    @BindView(R.id.title_tm)
    TextView titleTm;
    @BindView(R.id.top_up)
    TextView topUp;
    @BindView(R.id.web_consults_details)
    WebView webConsultDetails;


    String pageUrl;
    String pageTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_top_up;
    }

    @Override
    protected void initViews() {
        initViews3();
    }

    public void initViews3(){
        Bundle extras = getIntent().getExtras();
        pageUrl = extras.getString("url");
        pageTitle = extras.getString("title");

        // Only the exact title "我的账户" shows the button, which opens HYRecordActivity; any other
        // title, null included, hides it.
        if("我的账户".equals(pageTitle)){
            topUp.setVisibility(View.VISIBLE);
            topUp.setOnClickListener(v-> {
                startActivity(new Intent(getApplicationContext(), HYRecordActivity.class));
            });
        }else {
            topUp.setVisibility(View.GONE);
        }

        WebSettings settings = webConsultDetails.getSettings();
        webConsultDetails.setVerticalScrollbarOverlay(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);       //调整到适合webview大小，不论是否超出手机界面大小
        settings.setLoadWithOverviewMode(true);       //设置进入自适应
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        // Returning true consumes the long press, so the WebView's default long-press handling
        // never runs; only the title "内容详情" returns false, and a null title also consumes it.
        webConsultDetails.setOnLongClickListener(v1 -> {
            return pageTitle == null || !"内容详情".equals(pageTitle);
        });

        // Retry: reloads pageUrl and shows again the WebView that onReceivedError hid;
        // onPageStarted then hides this layout again.
        jzcw.setOnClickListener(v->{
            webConsultDetails.loadUrl(pageUrl);
            webConsultDetails.setVisibility(View.VISIBLE);
        });

        LogUtils.logDebug("充值地址",pageUrl);
        webConsultDetails.loadUrl(pageUrl);
        titleTm.setText(pageTitle);
        // Same rules as onBackPressed, so the header's back control and the system back key behave
        // alike.
        outIssueDetailsActivity.setOnClickListener(v -> {
            if("我的任务".equals(pageTitle)){
                this.finish();
            }else if(pageUrl != null) {
                if (webConsultDetails.canGoBack()) {
                    webConsultDetails.goBack();     // 后退
                } else {
                    this.finish();
                }
            }
        });
        webConsultDetails.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                zwtws.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
                jzcw.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                zwtws.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The WebView stays hidden until the retry layout is tapped.
                jzcw.setVisibility(View.VISIBLE);
                webConsultDetails.setVisibility(View.GONE);
            }

            // 对所有跳转的链接进行过滤
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.logDebug("网页地址",url);
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        //当判断链接不包含，scheme属性为 http 或 https 时，优先检查这个scheme可以打开哪些App
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                // http(s) links load inside the WebView as usual.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Every certificate error cancels the load rather than proceeding.
                sslErrorHandler.cancel();
            }
        });
        }

    @Override
    public void onBackPressed() {
        // super is not called. "我的任务" closes at once, any other title walks WebView history before
        // closing, and with a null pageUrl the press is ignored and the screen stays open.
        if("我的任务".equals(pageTitle)){
            this.finish();
        }else if(pageUrl != null) {
            if (webConsultDetails.canGoBack()) {
                webConsultDetails.goBack();     // 后退
            } else {
                this.finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only "我的等级" and "我的任务" report; onResume passes 1 and onPause passes 2 as the first
        // argument with the other arguments equal, so each visible period is bracketed by a pair.
        if ("我的等级".equals(pageTitle) || "我的任务".equals(pageTitle)){
            BuriedPointTracker.sendBuriedPoint(1,1,7);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if ("我的等级".equals(pageTitle) || "我的任务".equals(pageTitle)){
            BuriedPointTracker.sendBuriedPoint(2,1,7);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the WebView from its parent before destroying it, since destroy expects a view
        // that is no longer in the hierarchy.
        if (webConsultDetails != null) {
            ((ViewGroup)webConsultDetails.getParent()).removeView(webConsultDetails);
            webConsultDetails.removeAllViews();
            webConsultDetails.destroy();
        }
        super.onDestroy();
    }
}
