/*
 * Shows a web page whose url and title come in the launching intent's extras, inside a WebView
 * with zoom and JavaScript enabled. onCreate binds the views, fills in the title, then configures
 * and loads the WebView. A WebViewClient keeps links in the same view and switches between
 * issueLogin (shown while a page loads), the jzcw error layout and the page itself. The starting
 * url is kept so that it can be reloaded after an error and so that back can decide when to leave.
 * Two further entries open a support login screen or a feedback screen.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.PersonalModule.Second.SetModule.view.Feedback.FeedbackActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.StatusBarUtils;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.lives.helpdeskdemo.ui.LoginActivity;
import com.umeng.analytics.MobclickAgent;

public class IssueDetailsActivity extends Activity {


    @BindView(R.id.out_IssueDetailsActivity_s)
    LinearLayout outIssueDetailsActivityS;
    @BindView(R.id.title_tm_s)
    TextView titleTmS;
    @BindView(R.id.web_consults_details_s)
    WebView webConsultsDetailsS;
    /**
     * Title from the extras; besides being shown, it decides in the long-click listener whether
     * long presses reach the WebView.
     */
    String title;
    @BindView(R.id.zxkf)
    LinearLayout zxkf;
    @BindView(R.id.feedback)
    LinearLayout feedback;
    @BindView(R.id.issue_Login)
    LinearLayout issueLogin;
    @BindView(R.id.jzcw)
    LinearLayout jzcw;
    /**
     * Starting url from the extras; the WebViewClient's url parameter shadows this name, so
     * in-page navigation never changes it.
     */
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.toolBarColor), 0);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        // getExtras() returns null for an intent without extras, so the launcher must supply a
        // Bundle; a missing key just leaves url or title null.
        Bundle extras = getIntent().getExtras();
        url = extras.getString("url");
        title = extras.getString("title");
        titleTmS.setText(title);
        LogUtils.logDebug("msgs", url);
        WebSettings webSettings = webConsultsDetailsS.getSettings();
        webConsultsDetailsS.setVerticalScrollbarOverlay(true);
        // A wide viewport with overview mode lays the page out at its own width and zooms out to
        // fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置显示缩放按钮
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        /**
         * 返回键
         */
        outIssueDetailsActivityS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null url the back control does nothing. When the WebView is back on the
                // starting url or has no page to go back to, the activity finishes, and goBack runs
                // either way.
                if (url != null) {
                    if (url.equals(webConsultsDetailsS.getUrl()) || !webConsultsDetailsS.canGoBack()) {
                        finish();
                        onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
                    }
                    webConsultsDetailsS.goBack();
                }
            }
        });
        // Returning true consumes the long press, so the WebView's default long-press handling
        // runs only when title equals the fixed string below; a null title is consumed as well.
        webConsultsDetailsS.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (title == null) {
                    return true;
                } else if (!"内容详情".equals(title)) {
                    return true;
                }
                return false;
            }
        });
        /**
         * 加载出错页面点击重新加载
         */
        jzcw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying restores the WebView that onReceivedError hid and shows issueLogin;
                // onPageStarted then hides this error layout again.
                webConsultsDetailsS.loadUrl(url);//重新加载网页
                webConsultsDetailsS.setVisibility(View.VISIBLE);
                issueLogin.setVisibility(View.VISIBLE);
            }
        });
        webConsultsDetailsS.getSettings().setJavaScriptEnabled(true);
        //设置WebView加载的页面
        webConsultsDetailsS.loadUrl(url);
        setupWebViewClient();
        setupClickListeners();

    }

    /**
     * WebViewClient监听
     */
    private void setupWebViewClient() {
        // Visibility cycles here: a page start shows issueLogin and hides jzcw, a finish hides
        // issueLogin, and an error shows jzcw and hides the WebView until the jzcw click reloads.
        webConsultsDetailsS.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                issueLogin.setVisibility(View.VISIBLE);
                jzcw.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                issueLogin.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                jzcw.setVisibility(View.VISIBLE);
                webConsultsDetailsS.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 设置客户服务点击事件
     */
    public void setupClickListeners() {
        zxkf.setOnClickListener(new View.OnClickListener() {//客服
            @Override
            public void onClick(View v) {
                // KITKAT is API 19, so only API 20 and above open the support login; for example,
                // API 21 starts LoginActivity while API 19 gets the toast.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
                    startActivity(new Intent(IssueDetailsActivity.this, LoginActivity.class));
                } else {
                    ToastUtils.show(IssueDetailsActivity.this, "抱歉！客服功能暂时只支持4.4以上的版本");
                }
            }
        });
        feedback.setOnClickListener(new View.OnClickListener() {//建议反馈
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IssueDetailsActivity.this, FeedbackActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same version check as onPause so the session start and end calls stay paired;
        // NoClassDefFoundError is caught so a missing analytics class does not crash the
        // lifecycle.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onResume(this);
            } catch (NoClassDefFoundError e) {
                // 统计库不可用时忽略
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onPause(this);
            } catch (NoClassDefFoundError e) {
                // 统计库不可用时忽略
            }
        }
    }

    /**
     * Applies the same rule as the on-screen back control and never calls super, so back leaves
     * only through finish() here. Example: started on A and navigated to B, the first press goes
     * back to A, and the next press finds getUrl() equal to A and finishes.
     */
    @Override
    public void onBackPressed() {
        // 防null
        if (url != null) {
            if (url.equals(webConsultsDetailsS.getUrl()) || !webConsultsDetailsS.canGoBack()) {
                finish();
                onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
            webConsultsDetailsS.goBack(); // goBack()表示返回WebView的上一页面
        }
    }
}
