/*
 * Shows an event page in a WebView and offers a share sheet whose URL, title and text come from
 * the server. initViews only starts a SharePresenter. The real setup runs in the dismissLoading
 * callback, which reads url, title and activityid from the intent extras, asks the presenter for
 * share data, configures and loads the WebView, and builds the ShareDialog. onShareMsg then fills
 * the dialog and sets shareEnabled2, which the page's two JavaScript share calls check before
 * doing anything. Share outcomes come back through the ShareCallback methods, and resume and pause
 * each send a tracking event keyed by activityId.
 */
package com.albefen.jiuducaijing.activity.active;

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

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.ShareMsgBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.presenter.SharePresenter;
import com.albefen.jiuducaijing.utils.ActivityStack;
import com.albefen.jiuducaijing.utils.ShareDialog;
import com.albefen.jiuducaijing.utils.ShareUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.view.ShareMsgView;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 *         描述 分享的活动中心
 */
@MLinkRouter(keys = {"jdcj_activity"})
public class HYMoveableActivity extends BaseActivity<SharePresenter> implements ShareMsgView, ShareUtils.ShareCallback {
    @BindView(R.id.view_fx)
    ImageView viewFx;
    @BindView(R.id.view_back)
    LinearLayout viewBack;
    @BindView(R.id.view_title)
    TextView viewTitle;
    @BindView(R.id.web_consults_details)
    WebView webConsultsDetails;
    // 加载框
    Dialog loadingDialog;
    // Created in dismissLoading. onShareMsg, the JavaScript handlers, the share callbacks and
    // onDestroy all call it, so each of them relies on dismissLoading having run first.
    private ShareDialog shareHelper;
    private String title;
    String url;
    String activityId;
    // Stays false until onShareMsg has put the server's share data into the dialog, so share calls
    // made by the page before then are ignored.
    boolean shareEnabled2 = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_event;
    }

    @Override
    protected void initViews() {
        // Only starts the presenter; the page, the share dialog and the fields read from the
        // intent are set up later, in dismissLoading and onShareMsg.
        presenter = new SharePresenter(this, this);
        presenter.onStart2();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any loading dialog still showing is closed whenever the screen returns to the
        // foreground.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Sends a tracking event with first argument 1 on each resume, and onPause sends the same
        // event with 2. Together they bracket each visible period of this activityId.
        BuriedPointTracker.sendBuriedPoint(1, 10, 5, activityId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuriedPointTracker.sendBuriedPoint(2, 10, 5, activityId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share dialog is released first; then the WebView is paused, detached from its
        // parent, emptied and destroyed, so destroy runs on a view that is no longer in the
        // hierarchy.
        shareHelper.release();
        if (webConsultsDetails!=null){
            webConsultsDetails.onPause();
        }
        if (webConsultsDetails != null) {
            ((ViewGroup) webConsultsDetails.getParent()).removeView(webConsultsDetails);
            webConsultsDetails.removeAllViews();
            webConsultsDetails.destroy();
        }
    }


    // The page calls these on the WebView's bridge thread; the share sheet's views are touched on the UI thread
    @JavascriptInterface
    public void shareAppWxF() {
        runOnUiThread(() -> {
            // Simulates a tap on the sheet's own Weixin button, so a share started by the page
            // takes the same path as a user tap.
            if (shareEnabled2){
                shareHelper.getShareWeixinView().performClick();
            }
        });
    }

    @JavascriptInterface
    public void shareAppWxQ() {
        runOnUiThread(() -> {
            // Same as shareAppWxF, but it clicks the sheet's Weixin circle view.
            if (shareEnabled2) {
                shareHelper.getShareWeixinCircleView().performClick();
            }
        });
    }

    // Does the whole screen setup in order: enable sharing in the base class, read the extras,
    // request share data for url and activityId, wire the back button, configure and load the
    // WebView, and create the share dialog. The extras bundle and its url must be present, because
    // both are dereferenced without a check.
    @Override
    public void dismissLoading() {
        setShareEnabled(true);
        Bundle extras = getIntent().getExtras();
        url = extras.getString("url");
        title = extras.getString("title");
        activityId = extras.getString("activityid");
        presenter.shareMessage(url,activityId);
        if (title != null) viewTitle.setText(title);
        // If the main screen is not on the activity stack, it is started before this one finishes,
        // so closing this page does not leave the user outside the app.
        viewBack.setOnClickListener((View view) -> {
            if (!ActivityStack.hasActivity(HYMainActivity.class)){
                startActivity(new Intent(getApplicationContext(),HYMainActivity.class));
            }
            finish();
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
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
        // Returning true consumes the long press and blocks the WebView's default handling. The
        // press passes through only when the title is exactly 内容详情.
        webConsultsDetails.setOnLongClickListener((View view) -> {
            if (title != null && "内容详情".equals(title)) {
                return false;
            }
            return true;
        });
        webConsultsDetails.getSettings().setJavaScriptEnabled(true);
        // The separator depends on whether url already has a query. For example, /e becomes
        // /e?accesstoken=T&sPhoneSystemUuid=U, while /e?id=1 becomes
        // /e?id=1&accesstoken=T&sPhoneSystemUuid=U.
        if (url.indexOf("?") == -1){
            webConsultsDetails.loadUrl(url + "?accesstoken=" + UserInfo.getPerson().getToken() + "&sPhoneSystemUuid=" + HYApplication.deviceUuid);
        }else{
            webConsultsDetails.loadUrl(url + "&accesstoken=" + UserInfo.getPerson().getToken() + "&sPhoneSystemUuid=" + HYApplication.deviceUuid);
        }

        webConsultsDetails.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https links stay in the WebView. Any other scheme is handed to the
                // system as an ACTION_VIEW intent. If no app can take it, the exception is
                // swallowed and the link is still consumed.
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
                // Every SSL certificate error cancels the load rather than continuing.
                sslErrorHandler.cancel();
            }
        });
        viewFx.setClickable(false);
        shareHelper = new ShareDialog(this).setShareListener(this);
        viewFx.setOnClickListener((View view) ->{
            shareHelper.show();
        });
    }

    @Override
    public void onBackPressed() {
        // Like the title-bar back button, this starts the main screen first when it is missing
        // from the stack.
        if (!ActivityStack.hasActivity(HYMainActivity.class)) {
            startActivity(new Intent(getApplicationContext(), HYMainActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    public void onShareMsg(ShareMsgBean.ResultBean resultBean) {

        // Puts the server's share URL, title and text into the dialog with a fixed local image,
        // then enables the share icon and the JavaScript share calls.
        shareHelper.setShareUrl(resultBean.getShareurl());
        shareHelper.getShareAction().setImageResource(R.mipmap.shareevent).setTitle(resultBean.getSharetitle()).setContent(resultBean.getShareinfos());
        viewFx.setClickable(true);
        shareEnabled2 = true;
    }


    @Override
    public void onStart2() {

    }

    @Override
    public void onResult2(SHARE_MEDIA share_media) {
        // Every outcome closes the sheet. A WEIXIN_FAVORITE result is reported as saved, and any
        // other platform as shared.
        shareHelper.dismiss();
        if(TextUtils.equals("WEIXIN_FAVORITE", share_media.name())){
            ToastUtils.showToast("收藏成功啦");
        }else{
            ToastUtils.showToast("分享成功啦");
        }

    }

    @Override
    public void onCancel2() {
        shareHelper.dismiss();
    }

    @Override
    public void onError2() {
        shareHelper.dismiss();
        ToastUtils.showToast("分享失败啦");
    }
}
