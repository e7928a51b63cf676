/*
 * Displays a web page whose url and title come from the intent extras. Around it sit a loading
 * panel, an error panel that retries when tapped, and a button that opens an online chat page in
 * HYWebActivity. initViews calls loadIssueContent, which reads the extras, sets up zoom and
 * JavaScript, wires the back, long-press and retry handlers, and starts the load. It then installs
 * the WebViewClient and the chat button. The client shows issueLogin while a page loads and jzcw
 * when loading fails, and onDestroy detaches and destroys the WebView before the base class runs.
 */
package com.albefen.jiuducaijing.activity.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYWebActivity;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.utils.LogUtils;

public class HYIssueDetailsActivity extends BaseActivity {
    @BindView(R.id.out_IssueDetailsActivity_s)
    LinearLayout outIssueDetailsActivityS;
    @BindView(R.id.title_tm_s)
    TextView titleTmS;
    @BindView(R.id.web_consults_details_s)
    WebView webConsultsDetailsS;
    @BindView(R.id.zxkf)
    LinearLayout zxkf;
    @BindView(R.id.issue_Login)
    LinearLayout issueLogin;
    @BindView(R.id.jzcw)
    LinearLayout jzcw;

    String url;
    String title;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_issue;
    }

    @Override
    protected void initViews() {

        loadIssueContent();
    }

    /**
     * 监听网页加载状态
     */
    private void initWebViewClient() {
        // Links load in this same WebView: the client calls loadUrl itself and returns true so the
        // default handling does not also run.
        webConsultsDetailsS.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new load shows the loading panel and hides any earlier error panel.
                issueLogin.setVisibility(View.VISIBLE);
                jzcw.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the loading panel is hidden here, so after a failure the error panel set by
                // onReceivedError stays visible.
                issueLogin.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the WebView is hidden and the error panel shown; the retry
                // handler in loadIssueContent reverses both.
                super.onReceivedError(view, errorCode, description, failingUrl);
                jzcw.setVisibility(View.VISIBLE);
                webConsultsDetailsS.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 在线客服
     */
    public void initOnlineService() {
        // Each tap opens HYWebActivity with a fixed chat url, a title and isShare false, passed
        // under the url and title keys that this activity also reads.
        zxkf.setOnClickListener(view -> {
            Intent intent = new Intent(HYIssueDetailsActivity.this, HYWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", "http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID");
            bundle.putString("title", "在线咨询");
            bundle.putBoolean("isShare", false);//分享
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    /**
     * 加载问题内容
     */
    public void loadIssueContent() {
        // A launch with no extras makes bundle null, and the next line then fails.
        Bundle bundle = getIntent().getExtras();
        //url，title 要加载页面的url跟标题
        url = bundle.getString("url");
        title = bundle.getString("title");
        titleTmS.setText(title);

        LogUtils.logInfo("msgs", url);
        WebSettings settings = webConsultsDetailsS.getSettings();
        webConsultsDetailsS.setVerticalScrollbarOverlay(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 设置显示缩放按钮
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true); // 支持缩放
        settings.setDisplayZoomControls(false);

        //返回
        outIssueDetailsActivityS.setOnClickListener(view -> {
            // With a null url the back bar does nothing. Otherwise it steps back through history
            // and closes the screen only when there is no earlier page.
            if (url != null) {
                if (webConsultsDetailsS.canGoBack()) {
                    webConsultsDetailsS.goBack();//返回上个页面
                } else {
                    finish();//退出网页
                }
            }
        });

        webConsultsDetailsS.setOnLongClickListener(view -> {
            // The long press is consumed, blocking default handling, unless the title is exactly
            // "内容详情"; a null title also consumes it.
            if (title == null || !"内容详情".equals(title)) {
                return true;
            } else {
                return false;
            }
        });
        //加载失败重新点击
        jzcw.setOnClickListener(view -> {
            // Retry reloads the original url, not the last page visited, and shows the WebView and
            // the loading panel; onPageStarted then hides the error panel.
            webConsultsDetailsS.loadUrl(url); 
            webConsultsDetailsS.setVisibility(View.VISIBLE);
            issueLogin.setVisibility(View.VISIBLE);
        });

        settings.setJavaScriptEnabled(true);
        //加载网页
        webConsultsDetailsS.loadUrl(url);

        initWebViewClient();
        // The chat button is wired only after the page load has been started.
        initOnlineService();
    }

    @Override
    public void onBackPressed() {
        if (url != null) {
            if (webConsultsDetailsS.canGoBack()) {
                webConsultsDetailsS.goBack();//返回上个页面
            } else {
                finish();//退出网页
            }
        }
    }

    /**
     * 程序销毁
     */
    @Override
    protected void onDestroy() {
        if (webConsultsDetailsS != null) {
            if (issueLogin != null) {
                issueLogin.setVisibility(View.GONE);
                issueLogin = null;

            }
            ((ViewGroup) webConsultsDetailsS.getParent()).removeView(webConsultsDetailsS);
            webConsultsDetailsS.removeAllViews();//移除WebView的所有子View
            webConsultsDetailsS.destroy();//让WebView销毁的更彻底

        }
        super.onDestroy();

    }
}
