/*
 * Hosts an event page in a WebView that page scripts can drive through the android JavaScript
 * bridge. Scripts can replace the share title and text, open a live room, or open another page in
 * HYWebActivity. initViews starts a SimplePresenter3; dismissLoading then loads the page through
 * initWebView, wires back navigation and builds the ShareDialog. Tapping the share icon shares the
 * loaded URL with whichever title and text are current. When the load finishes, the title bar
 * shows the document's title, falling back to the title extra.
 */
package com.albefen.jiuducaijing.activity.active;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYWebActivity;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.presenter.SimplePresenter3;
import com.albefen.jiuducaijing.utils.ActivityStack;
import com.albefen.jiuducaijing.utils.ShareDialog;
import com.albefen.jiuducaijing.utils.ShareUtils;
import com.albefen.jiuducaijing.view.TagView;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 *         描述 分享的活动中心
 */
public class HYShareEventActivity extends BaseActivity<SimplePresenter3> implements TagView, ShareUtils.ShareCallback {

    @BindView(R.id.view_back)
    LinearLayout mViewBack;
    @BindView(R.id.view_fx)
    ImageView mViewFx;
    @BindView(R.id.view_title)
    TextView mViewTitle;
    @BindView(R.id.web_consults_details)
    WebView webConsultDetails;


    // 加载框
    Dialog loadingDialog;
    String url;
    String title;
    String imageUrl;

    private ShareDialog shareHelper;
    /**
     * These defaults are used until the page calls setTitle. They are read each time the share
     * icon is tapped, so later changes apply to the next share.
     */
    String shareTitle = "9度财经";
    String shareInfo = "9度直播-看财经大咖上9度直播";

    @Override
    public void dismissLoading() {
        // Enables sharing in the base class and loads the page before the buttons are wired.
        // shareHelper exists only after this method has run.
        setShareEnabled(true);
        initWebView();
        mViewBack.setOnClickListener((View view) -> {
            // Goes back through the WebView history first. At the first page it starts the main
            // screen if that is missing from the stack, then finishes.
            if (webConsultDetails.canGoBack()) {
                webConsultDetails.goBack();
            } else {
                if (!ActivityStack.hasActivity(HYMainActivity.class)) {
                    startActivity(new Intent(getApplicationContext(), HYMainActivity.class));
                }
                finish();
                onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
        });
        shareHelper = new ShareDialog(this).setShareListener(this);
        mViewFx.setOnClickListener((View view) ->{
            // With no url extra, the dialog opens without this tap setting a URL, title or
            // content.
            if (url != null) {
                shareHelper.setShareUrl(url);
                shareHelper.getShareAction().setTitle(shareTitle).setContent(shareInfo);
            }
            shareHelper.show();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_event;
    }


    /**
     * @Description 初始化web view
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(){
        Bundle extras = getIntent().getExtras();
        // A missing bundle leaves url null, but the indexOf call below needs a url, so the intent
        // must supply one.
        if (null != extras) {
            url = extras.getString("url", null);
            title = extras.getString("title", "");
            imageUrl = extras.getString("imageurl", "");
        }
        WebSettings settings = webConsultDetails.getSettings();
        webConsultDetails.setVerticalScrollbarOverlay(true);
        settings.setJavaScriptEnabled(true);
        webConsultDetails.addJavascriptInterface(this, "android");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        webConsultDetails.setOnLongClickListener((View view) -> {
            // Long presses are consumed, which blocks default handling, unless the title is
            // exactly 内容详情.
            if (title == null || !"内容详情".equals(title)) {
                return true;
            }
            return false;
        });
        webConsultDetails.getSettings().setJavaScriptEnabled(true);
        String token = UserInfo.getPerson().getToken();
        // Without a query, the values become path segments; otherwise they become query
        // parameters. For example, /e gives /e/accesstoken/T/sPhoneSystemUuid/U/appadver/1, and
        // /e?id=1 gives /e?id=1&accesstoken=T&sPhoneSystemUuid=U&appadver=1.
        if (url.indexOf("?") == -1) {
            webConsultDetails.loadUrl(url + "/accesstoken/"
                    + token + "/sPhoneSystemUuid/" + HYApplication.deviceUuid
                    + "/appadver/1");
        } else {
            webConsultDetails.loadUrl(url + "&accesstoken="
                    + token + "&sPhoneSystemUuid=" + HYApplication.deviceUuid
                    + "&appadver=1");
        }
        webConsultDetails.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https stay in the WebView. Other schemes go to the system, and a
                // failed launch is swallowed while the link is still consumed.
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
                // Any SSL error cancels the load.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The title bar changes only at progress 100. An empty document title falls back
                // to the title extra, which defaults to an empty string.
                if (view.getProgress() == 100) {
                    String title = view.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        mViewTitle.setText(title);
                    } else {
                        mViewTitle.setText(HYShareEventActivity.this.title);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is closed before teardown so it does not outlive the window. The
        // WebView is then paused, detached, emptied and destroyed before super.onDestroy.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        webConsultDetails.onPause();
        // ----- 解决WebView内存泄露 -----
        if (webConsultDetails != null) {
            ((ViewGroup)webConsultDetails.getParent()).removeView(webConsultDetails);
            webConsultDetails.removeAllViews();
            webConsultDetails.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Steps back through the history first. Only at the first page does it start the main
        // screen, if missing, and finish.
        if (webConsultDetails.canGoBack()) {
            webConsultDetails.goBack();
        } else {
            if (!ActivityStack.hasActivity(HYMainActivity.class)){
                startActivity(new Intent(getApplicationContext(),HYMainActivity.class));
            }
            finish();
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        }
    }
    @Override
    protected void initViews() {
        presenter = new SimplePresenter3(this, this);
        presenter.onStart2();
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onResult2(SHARE_MEDIA share_media) {
        // Each share outcome closes the loading dialog if there is one. A WEIXIN_FAVORITE result
        // is reported as saved, and any other platform as shared.
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        if(TextUtils.equals("WEIXIN_FAVORITE", share_media.name())){
            ToastUtils.showToast(this , " 收藏成功啦");
        }else{
            ToastUtils.showToast(this , " 分享成功啦");
        }
    }

    @Override
    public void onCancel2() {
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onError2() {
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        ToastUtils.showToast(this , " 分享失败啦");
    }


    /** 
     * @Description js调用 设置分享标题、内容
     */
    @JavascriptInterface
    public void setTitle(String title, String info){
        // Called by page script to replace the share texts. Because they are read only when the
        // share icon is tapped, the change applies to the next share. This two-string overload is
        // separate from Activity's setTitle.
        shareTitle = title;
        shareInfo = info;
    }


    /**
     * @Description js调用 直播跳转
     */
    @JavascriptInterface
    public void intoRoom(String roomid){
        // A null or empty room id is ignored. Otherwise the live screen opens with the id as its
        // roomid extra.
        if (!TextUtils.isEmpty(roomid)) {
            Intent intent = new Intent(context2, HyLiveActivity.class);
            Bundle extras = new Bundle();
            extras.putString("roomid", roomid);
            intent.putExtras(extras);
            startActivity(intent);
        }
    }


    /**
     * @Description 页内跳转
     */
    @JavascriptInterface
    public void go2H5Url(String title, String url){
        // Opens the given url in HYWebActivity with its title and isShare set to false. The url is
        // passed on without any check.
        Intent intent = new Intent(this, HYWebActivity.class);
        Bundle extras = new Bundle();
        extras.putString("url", url);
        extras.putString("title", title);
        extras.putBoolean("isShare", false);
        intent.putExtras(extras);
        startActivity(intent);
    }




}
