/*
 * Hosts a web page in a WebView and links it to native screens. The page's address, title, page
 * type and token flag come from the launching Intent. initViews only starts the IssuePresenter;
 * the real setup runs in dismissLoading, which builds the share dialog, reads the extras,
 * configures the WebView, exposes this activity to page scripts as window.android and loads the
 * page. Page scripts send share text through getInfo and start votes through toupiao, and the vote
 * reaches the presenter only from onResult2 after a share reports a result. Links the page follows
 * go to the share dialog or to presenter.openIssue by substring, and back navigation walks WebView
 * history before leaving.
 */
package com.albefen.jiuducaijing.activity.faqs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.buy.HYRecordActivity;
import com.albefen.jiuducaijing.activity.login.HYStairLoginActivity;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.activity.stock.HYIndividualShareDetailActivity;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.StockPageBean;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.view.ErrorView;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.presenter.IssuePresenter;
import com.albefen.jiuducaijing.utils.ActivityStack;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.PageNavigator2;
import com.albefen.jiuducaijing.utils.ShareDialog;
import com.albefen.jiuducaijing.utils.ShareUtils;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Registered for the jdcj_prob deep-link key; navigateBack puts the same value in the jdcj extra
 * when it has to start the main screen.
 */
@MLinkRouter(keys = "jdcj_prob")
public class HYIssueActivity extends BaseActivity<IssuePresenter> implements ErrorView, ShareUtils.ShareCallback {


    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;

    @BindView(R.id.jzcw)
    LinearLayout jzcw;

    @BindView(R.id.zwtws)
    LinearLayout zwtws;

    @BindView(R.id.top_fx)
    ImageView topFx;

    @BindView(R.id.out_IssueDetailsActivity)
    LinearLayout mOutIssueDetailsActivity;

    @BindView(R.id.title_tm)
    TextView mTitleTm;

    @BindView(R.id.top_up)
    TextView mTopUp;

    @BindView(R.id.web_consults_details)
    WebView mWebConsultDetails;

    /**
     * The next four fields are filled from the url, title, type and istoken extras in
     * dismissLoading; any of them stays null when the Intent lacks that extra.
     */
    String url;
    String title;
    String type;
    String tokenFlag;

    /**
     * Share target set by toupiao, falling back to a fixed address when the page passes an empty
     * or null url.
     */
    private String voteUrl;

    /**
     * The three share fields are set by the page through getInfo and read when the top share icon
     * is tapped or a type/fx link is intercepted, so they stay null until the page calls getInfo.
     */
    String shareTitle;
    String shareContent;
    String shareUrl;
    /**
     * Created in dismissLoading; toupiao and the share handlers can only run after that, because
     * the JavaScript interface is also registered there.
     */
    private ShareDialog shareHelper;
    boolean boo = true;
    /**
     * qid from the last toupiao call, voted on in onResult2 once a share finishes.
     */
    String pendingTarget;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_issue_details;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShareEnabled(true);
    }

    @Override
    protected void initViews() {
        // The views and the WebView are set up in dismissLoading, so this only creates and starts
        // the presenter.
        presenter = new IssuePresenter(this, this);
        presenter.onStart2();
    }

    @JavascriptInterface
    public void setloginFunction() {
    }

    @JavascriptInterface
    public void getInfo(String title, String content, String shareUrl) {
        this.shareTitle = title;
        this.shareContent = content;
        this.shareUrl = shareUrl;
        LogUtils.logInfo("取消", title + "[]" + content + "[]" + shareUrl);
    }

    @Override
    protected void onDestroy() {
        mWebConsultDetails.onPause();
        if (mWebConsultDetails != null) {
            if (myProgressBar != null) {
                myProgressBar.setVisibility(View.GONE);
                myProgressBar = null;
            }
            ((ViewGroup) mWebConsultDetails.getParent()).removeView(mWebConsultDetails);
            mWebConsultDetails.removeAllViews();
            mWebConsultDetails.destroy();
        }
        super.onDestroy();
    }

    @JavascriptInterface
    public void runFinish() {
        finish();
    }

    @JavascriptInterface
    public void startFunction(String uid, String type) {
        if ("1".equals(type)) {
            UserHomepageUtils.openUserHomepage(context2, uid, false);
        } else if ("2".equals(type)) {
            UserHomepageUtils.openUserHomepage(context2, uid, true);
        } else if ("4".equals(type)) {
            UserHomepageUtils.openUserHomepage(context2, uid, false);
        }
    }

    @JavascriptInterface
    public void toupiao(String url, String qid, String debate_title, String form) {
        LogUtils.logDebug("投票", url + "--" + qid + "--" + debate_title + "--" + form);
        // Stored so that onResult2 can vote on this question after the share completes.
        this.pendingTarget = qid;
        // Both an empty and a null url fall back to the fixed vote address.
        if ("".equals(url) || null == url) {
            voteUrl = "http://wap.finance.example";
        } else {
            voteUrl = url;
        }

        shareHelper.setShareUrl(voteUrl);
        shareHelper.getShareAction().setContent(debate_title).setTitle("示例资讯").setContent(form);
        shareHelper.show();
    }

    @JavascriptInterface
    public void codeFailed() {
        ToastUtils.showShort(this, "验证码错误");
    }

    @JavascriptInterface
    public void go2StockDetailsActivity(String exchange, String stockCode, String stockName, String stockType) {

        StockPageBean bean = new StockPageBean(stockCode, stockName, stockCode, stockType);
        PageNavigator2 nv = new PageNavigator2();
        nv.navigateTo(this, HYIndividualShareDetailActivity.class, bean);


    }

    /**
     * The only path to presenter.voteIssue; onResult2 reaches it after a share.
     */
    private void fetchData(String eventId) {
        presenter.voteIssue(eventId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first argument is 1 here and 2 in onPause with the same remaining pair, so each
        // tracked title reports both entering and leaving; other titles send nothing.
        if ("签到奖励".equals(title)) {
            BuriedPointTracker.sendBuriedPoint(1, 1, 7);
        } else if ("我的收益".equals(title)) {
            BuriedPointTracker.sendBuriedPoint(1, 1, 11);
        }
        LogUtils.logInfo("分享到", url);
        // Runs on every resume, so the page is fetched again each time the activity returns to the
        // foreground, not only when it is first shown.
        mWebConsultDetails.reload();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if ("签到奖励".equals(title)) {
            BuriedPointTracker.sendBuriedPoint(2, 1, 7);
        } else if ("我的收益".equals(title)) {
            BuriedPointTracker.sendBuriedPoint(2, 1, 11);
        }
    }

    @Override
    public void onBackPressed() {
        // The null check comes first, so indexOf never runs on null; the privacy policy page
        // closes at once instead of walking history.
        if (url == null || url.indexOf("https://www.finance.example/privacypolicy") != -1) {
            finish();
        } else {
            navigateBack();
        }
    }


    @Override
    public void dismissLoading() {

        // Must exist before the top share icon, toupiao or link interception can use it.
        shareHelper = new ShareDialog(this).setShareListener(this);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
            type = bundle.getString("type");
            tokenFlag = bundle.getString("istoken");
        }
        // Only type 2 shows the share icon; HYSharesActivity passes 2 when it opens a question.
        if (type != null) {

            switch (type) {
                case "2":
                    topFx.setVisibility(View.VISIBLE);
                    topFx.setOnClickListener(v -> {
                        shareHelper.setShareUrl(shareUrl);
                        shareHelper.getShareAction()
                                .setTitle(shareTitle)
                                .setContent(shareContent);
                        shareHelper.show();
                    });
                    break;
                default:
                    topFx.setVisibility(View.GONE);
                    break;
            }

        }
        // Only the account title shows the top-up button, which opens HYRecordActivity.
        if ("我的账户".equals(title)) {
            mTopUp.setVisibility(View.VISIBLE);
            mTopUp.setOnClickListener(v1 -> startActivity(new Intent(getApplicationContext(), HYRecordActivity.class)));
        } else {
            mTopUp.setVisibility(View.GONE);
        }
        LogUtils.logInfo("msgs", url);
        // 获取Webview的配置
        WebSettings setting = mWebConsultDetails.getSettings();

        // onReceivedError makes the jzcw layout visible; tapping it loads url again and shows the
        // WebView and progress bar.
        jzcw.setOnClickListener(v -> {
            mWebConsultDetails.loadUrl(url);
            myProgressBar.setVisibility(View.VISIBLE);
            mWebConsultDetails.setVisibility(View.VISIBLE);
        });
        mWebConsultDetails.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden but keeps its layout space; any lower value shows it
                // again, so a load after a finished one still shows progress.
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                    myProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        //滚动条覆盖在内容上
        mWebConsultDetails.setVerticalScrollbarOverlay(true);
        // 启用JavaScript
        setting.setJavaScriptEnabled(true);
        // 加载入屏幕
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        // 设置出现缩放工具
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(true);
        setting.setDisplayZoomControls(false);
        //让WebView支持可以执行通过JS打开的新窗口
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebConsultDetails.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);


        // 把本类的一个实例添加到js的全局对象window中,这样就可以使用window.android来调用它的方法了
        mWebConsultDetails.addJavascriptInterface(this, "android");
        // 只有“内容详情”页面不消费长按事件
        mWebConsultDetails.setOnLongClickListener(v -> title == null || !"内容详情".equals(title));

        // Nothing is loaded when url is null or empty, and the WebView stays blank.
        if (!"".equals(url) && url != null) {
            if (tokenFlag != null) {
                LogUtils.logDebug("网页地址", tokenFlag + "");
                // istoken 1 adds /accesstoken/ and the user's token as extra path segments, so a
                // url ending in /p loads /p/accesstoken/ followed by the token; any other value,
                // or no flag, loads url unchanged.
                if ("1".equals(tokenFlag)) {
                    mWebConsultDetails.loadUrl(url + "/accesstoken/" + UserInfo.getPerson().getToken());
                } else {
                    mWebConsultDetails.loadUrl(url);
                }
            } else {
                mWebConsultDetails.loadUrl(url);
            }

            LogUtils.logDebug("网页地址", url + "");
            boo = false;
        }

        mTitleTm.setText(title);
        // Same exit rule as onBackPressed: the privacy policy page finishes, anything else goes
        // through navigateBack.
        mOutIssueDetailsActivity.setOnClickListener(v -> {
            if (url.indexOf("https://www.finance.example/privacypolicy") != -1) {
                finish();
            } else {
                navigateBack();
            }
        });
        mWebConsultDetails.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                LogUtils.logInfo("分享到", url);
                // Compares everything after the first colon. A link that differs from the loaded
                // url only in scheme, such as the http and https forms of one address, counts as
                // the same page and falls through to return true without loading.
                if (!HYIssueActivity.this.url.split(":")[1].equals(url.split(":")[1])) {
                    // The checks run in this order, so a url containing both type/fx and artdetail
                    // opens the share dialog.
                    if (url.contains("type/fx")) {
                        try {
                            shareHelper.setShareUrl(shareUrl);
                            shareHelper.getShareAction()
                                    .setTitle(shareTitle)
                                    .setContent(shareContent);
                            shareHelper.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (url.contains("artdetail")) {
                        // Each match opens the link through the presenter with a title and a type,
                        // and the consumed link returns true below instead of loading here.
                        presenter.openIssue(HYIssueActivity.this, url, "文章", "1");

                    } else if (url.contains("ancomment")) {
                        presenter.openIssue(HYIssueActivity.this, url, "评论", "1");

                    } else if (url.contains("probdetail")) {
                        presenter.openIssue(HYIssueActivity.this, url, "问题", "2");

                    } else if (url.contains("answerdetail")) {
                        presenter.openIssue(HYIssueActivity.this, url, "问题详情", "1");

                    } else if (url.contains("add_answer")) {
                        presenter.openIssue(HYIssueActivity.this, url, "回复", "1");
                    } else {
                        LogUtils.logInfo("onLoadResources", url);
                        // Unmatched links return false so that the WebView loads them itself.
                        return false;
                    }
                }
                LogUtils.logInfo("onLoadResources", url);

                return true;
            }


            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Replaces the WebView with the jzcw retry layout; onPageStarted undoes this on
                // the next load.
                jzcw.setVisibility(View.VISIBLE);
                mWebConsultDetails.setVisibility(View.GONE);
            }

            // 网页开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {

                    // The cookie is only checked for null, and its value is never logged.
                    String CookieStr = CookieManager.getInstance().getCookie(url);
                    LogUtils.logVerbose("CookieStr", CookieStr == null ? null : "<hidden>");
                    super.onPageStarted(view, url, favicon);
                    // zwtws stays visible while the page loads and is hidden again in
                    // onPageFinished.
                    zwtws.setVisibility(View.VISIBLE);
                    jzcw.setVisibility(View.GONE);
                    mWebConsultDetails.setVisibility(View.VISIBLE);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }


            }

            // 网页下载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                zwtws.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public void hideError() {
        // Reloads whatever the WebView last loaded.
        mWebConsultDetails.reload();
    }

    @Override
    public void showErrorDetail(String errorCode, String detail, Throwable e) {
        ToastUtils.showLong(getApplicationContext(), "请求失败，请稍后再试。");
    }

    public void showLoading() {

    }

    @Override
    public void onResult2(SHARE_MEDIA shareMedia) {
        // Matches the platform by enum name; saving to WeChat favourites only shows a toast and
        // sends no vote.
        if ("WEIXIN_FAVORITE".equals(shareMedia.name())) {
            ToastUtils.showShort(getApplicationContext(), " 收藏成功啦");
        } else {
            // Any other successful share reaches here, including ones from the top icon or a
            // type/fx link, with whatever qid toupiao last stored; that is null if toupiao has not
            // run.
            fetchData(pendingTarget);
        }

    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onCancel2() {
    }

    @Override
    public void onError2() {
        ToastUtils.showShort(this, " 分享失败啦");
    }

    private void navigateBack() {
        // Does nothing when url is null; onBackPressed finishes before reaching here in that case.
        if (url != null) {
            if (mWebConsultDetails.canGoBack()) {
                mWebConsultDetails.goBack();
            } else {
                // With the login screen in ActivityStack this just finishes. Otherwise it first
                // starts HYMainActivity with the jdcj extra when that screen is not already in the
                // stack, then finishes.
                if (ActivityStack.hasActivity(HYStairLoginActivity.class)) {
                    finish();
                } else {

                    if (!ActivityStack.hasActivity(HYMainActivity.class)) {
                        Intent intent = new Intent(getApplicationContext(), HYMainActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("jdcj", "jdcj_prob");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    finish();
                }
            }
        }
    }
}
