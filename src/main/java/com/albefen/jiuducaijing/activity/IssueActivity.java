/*
 * Shows a web page in a WebView, with the URL, title and type taken from the launching Intent's
 * extras. Link clicks in the page are routed one of four ways: to a new instance of this same
 * screen, to an external app, to a bottom share sheet, or back into the WebView. Page script calls
 * back through a JavaScript bridge registered as "android". Through it the page supplies share
 * text, starts a login, closes the screen, opens user profiles and starts a share-then-vote flow.
 * EventBus events replace the loaded URL or append a fresh access token. The fields url, shareUrl,
 * shareTitle, shareDesc and voteRoomId carry state between bridge calls, click handlers and
 * network callbacks.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.bean.InLogin;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.view.HostDataActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PeronalDataModule.view.PersonalDataActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.StatusBarUtils;
import com.albefen.jiuducaijing.Utils.ThirdPartyLoginTask;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.event.MessageEvent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class IssueActivity extends AutoLayoutActivity {

    TextView toText;
    /**
     * Driven by WebChromeClient progress: hidden when progress reaches 100, and shown again as
     * soon as a lower value arrives for the next load.
     */
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    /**
     * Shown by onReceivedError in place of the WebView; tapping it reloads the current url.
     */
    @BindView(R.id.jzcw)
    LinearLayout errorLayout;
    /**
     * Visible from onPageStarted until onPageFinished for each page load.
     */
    @BindView(R.id.zwtws)
    LinearLayout loadingLayout;
    /**
     * Top share button, made visible only when the type extra is "2"; any other non-null type
     * hides it, and a null type leaves the layout's own visibility.
     */
    @BindView(R.id.top_fx)
    ImageView topFx;
    private WebView webView;
    TextView outShareText;
    /**
     * Kept as a field, unlike the sheets opened from the top button or a type/fx link, so that
     * submitVote can dismiss it after a successful vote share.
     */
    Dialog shareDialog;


    /**
     * Umeng share instance; it is also handed to the third-party login task in loginHandler.
     */
    UMShareAPI shareApi;
    /**
     * Reassigned every time a share sheet is built, so these always refer to the icons of the most
     * recently inflated dialog.
     */
    ImageView shareCircleIcon, shareWeixinIcon, shareSinaIcon, shareQqIcon, shareQzoneIcon;
    /**
     * Thumbnail for the vote sheet; showShareDialog replaces it with a remote image when one is
     * given.
     */
    UMImage shareImage;
    TextView topUpText;
    /**
     * url is the page currently shown. loadVotes and the access-token rewrite replace it, and the
     * error layout's retry reloads it.
     */
    String url, title;
    LinearLayout rootLayout;
    TextView titleText;
    private String baseUrl;
    /**
     * Controls the top share button: "2" shows it.
     */
    String type;
    public LoadingDialog loadingDialog;
    /**
     * Set by toupiao before the vote sheet opens, and read later by dialogShareListener when a
     * share succeeds.
     */
    String voteRoomId;//投票房间号

    /**
     * Setup runs in a fixed order: plain views and the share API, then ButterKnife binding, then
     * EventBus registration, then the extras. The extras must contain a Bundle, otherwise
     * getExtras() returns null and the reads below throw. After the toolbar buttons and the
     * WebView are configured, the initial url is loaded. The WebViewClient that routes later
     * navigations is installed last.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_issue_details);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.toolBarColor), 0);
        webView = (WebView) findViewById(R.id.web_consults_details);
        rootLayout = (LinearLayout) findViewById(R.id.out_IssueDetailsActivity);
        toText = (TextView) findViewById(R.id.to_IssueDetailsActivity);
        topUpText = (TextView) findViewById(R.id.top_up);
        titleText = (TextView) findViewById(R.id.title_tm);
        loadingDialog = new LoadingDialog(this);
        shareApi = UMShareAPI.get(this);
        shareImage = new UMImage(IssueActivity.this, R.mipmap.jdicon);
        // The @BindView fields (topFx, errorLayout, loadingLayout, myProgressBar) are null until
        // this call, so it must stay ahead of their first use below.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; loadVotes and setlogin are both delivered on
        // the main thread.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // A missing key yields null. A null url skips the initial load; a null title leaves the
        // title view empty and blocks long-press.
        url = bundle.getString("url");
        title = bundle.getString("title");
        type = bundle.getString("type");
        if (type != null) {
            switch (type) {
                case "2":
                    // shouldOverrideUrlLoading passes type "2" only for probdetail links, so those
                    // pages get this button.
                    topFx.setVisibility(View.VISIBLE);
                    topFx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds a new full-width, bottom-anchored sheet from activity_share
                            // on every tap. Taps outside are ignored, so the cancel text is the
                            // only way to close it.
                            try {

                                UMImage image = new UMImage(IssueActivity.this, R.mipmap.jdicon);
                                final Dialog dialog = new Dialog(IssueActivity.this, R.style.my_dialog);
                                LinearLayout root = (LinearLayout) LayoutInflater.from(IssueActivity.this).inflate(R.layout.activity_share, null);
                                dialog.setContentView(root);
                                dialog.setCanceledOnTouchOutside(false);
                                Window window = dialog.getWindow();
                                window.setWindowAnimations(R.style.dialogstyle); //添加动画
                                window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                                window.getDecorView().setPadding(0, 0, 0, 0);
                                outShareText = (TextView) root.findViewById(R.id.out_share);
                                outShareText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                shareCircleIcon = (ImageView) root.findViewById(R.id.share1);
                                shareWeixinIcon = (ImageView) root.findViewById(R.id.share2);
                                shareSinaIcon = (ImageView) root.findViewById(R.id.share3);
                                shareQqIcon = (ImageView) root.findViewById(R.id.share4);
                                shareQzoneIcon = (ImageView) root.findViewById(R.id.share5);

                                shareCircleIcon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // shareUrl, shareDesc and shareTitle are read at tap time,
                                        // so they hold whatever the page last passed to getInfo;
                                        // before any getInfo call they are null.
                                        UMWeb web = new UMWeb(shareUrl);
                                        web.setThumb(image);//封面图片
                                        web.setTitle(shareDesc);
                                        web.setDescription(shareTitle);
                                        ShareAction action = new ShareAction(IssueActivity.this);
                                        LogUtils.logInfo("取消", loginUrl + "[]" + webView.getTitle());
                                        // shareListener only toasts the outcome; sharing from this
                                        // sheet never submits a vote.
                                        action.withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                                    }
                                });
                                shareWeixinIcon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UMWeb web = new UMWeb(shareUrl);
                                        web.setThumb(image);//封面图片
                                        web.setTitle(shareDesc);
                                        web.setDescription(shareTitle);
                                        new ShareAction(IssueActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                                    }
                                });
                                shareSinaIcon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UMWeb web = new UMWeb(shareUrl);
                                        web.setThumb(image);//封面图片
                                        web.setTitle(shareDesc);
                                        web.setDescription(shareTitle);
                                        new ShareAction(IssueActivity.this)
                                                .withMedia(web)
                                                .setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
                                    }
                                });
                                shareQqIcon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UMWeb web = new UMWeb(shareUrl);
                                        web.setThumb(image);//封面图片
                                        web.setTitle(shareDesc);
                                        web.setDescription(shareTitle);
                                        new ShareAction(IssueActivity.this)
                                                .withMedia(web)
                                                .setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
                                    }
                                });
                                shareQzoneIcon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UMWeb web = new UMWeb(shareUrl);
                                        web.setThumb(image);//封面图片
                                        web.setTitle(shareDesc);
                                        web.setDescription(shareTitle);
                                        new ShareAction(IssueActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).share();
                                    }
                                });
                                // Window attributes are set after the content view and before
                                // show(), making the sheet fill the screen; FLAG_FULLSCREEN hides
                                // the status bar while it is open.
                                WindowManager.LayoutParams lp = window.getAttributes();
                                lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度铺满屏幕
                                lp.height = WindowManager.LayoutParams.MATCH_PARENT;   //高度铺满屏幕
                                lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                                window.setAttributes(lp);
                                dialog.show();

                            } catch (Exception e) {

                            }
                        }
                    });
                    break;
                default:
                    topFx.setVisibility(View.GONE);
                    break;
            }
        }

        // Only a page opened with this exact account title shows the top-right text, which opens
        // RecordActivity.
        if ("我的账户".equals(title)) {
            topUpText.setVisibility(View.VISIBLE);
            topUpText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), RecordActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            topUpText.setVisibility(View.GONE);
        }
        LogUtils.logInfo("msgs", url);
        final WebSettings wSet = webView.getSettings();
        // Retry reloads the current url, which may no longer be the launch extra after loadVotes
        // or a token rewrite; onPageStarted then hides this layout again.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl(url);
                myProgressBar.setVisibility(View.VISIBLE);
                webView.setVisibility(View.VISIBLE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // For example, 100 hides the bar, and a following 10 from the next navigation
                // makes it visible again before the progress is set to 10.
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

        webView.setVerticalScrollbarOverlay(true);
        // JavaScript must be on for page script to reach the "android" bridge registered below.
        wSet.setJavaScriptEnabled(true);
        // Wide viewport with overview mode lays the page out at its own width and then zooms out
        // to fit the screen.
        wSet.setUseWideViewPort(true);
        wSet.setLoadWithOverviewMode(true);
        wSet.setBuiltInZoomControls(true);
        wSet.setSupportZoom(true);
        wSet.setDisplayZoomControls(false);//隐藏webview缩放按钮
        // Lets page script open windows without a user gesture.
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setScrollBarStyle(webView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Exposes every @JavascriptInterface method of this activity to page script as
        // window.android. These calls arrive on a WebView background thread, not the UI thread.
        // setloginFunction hands off through a Handler and getInfo only stores fields; the others
        // post to the UI thread with runOnUiThread.
        webView.addJavascriptInterface(this, "android");
        // Returning true consumes the long press, so the WebView's default handling is skipped.
        // Only pages titled with the content-detail string let it through.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (title == null || !("内容详情".equals(title))) {
                    return true;
                }
                return false;
            }
        });
        LogUtils.logDebug("网页地址", "" + url);
        // The initial load runs only when the extra is present; the retry tap and later events can
        // still load a url afterwards.
        if (url != "" && url != null) {
            webView.loadUrl(url);
        }
        titleText.setText(title);
        // Tapping this layout closes the screen like onBackPressed, but without the null check on
        // url.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
                onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
        });
        // Checks each link in a fixed order: share marker, then five detail patterns that each
        // open a new IssueActivity, then other hosts; only same-host links stay in this WebView.
        // Returning true stops this WebView from loading the link itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.logInfo("分享到", url);

                // A url containing type/fx is never loaded; it only opens a share sheet filled
                // from getInfo's fields.
                if (url.indexOf("type/fx") != -1) {
                    try {

                        UMImage image = new UMImage(IssueActivity.this, R.mipmap.jdicon);
                        final Dialog dialog = new Dialog(IssueActivity.this, R.style.my_dialog);
                        LinearLayout root = (LinearLayout) LayoutInflater.from(IssueActivity.this).inflate(R.layout.activity_share, null);
                        dialog.setContentView(root);
                        dialog.setCanceledOnTouchOutside(false);
                        Window window = dialog.getWindow();
                        window.setWindowAnimations(R.style.dialogstyle); //添加动画
                        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        outShareText = (TextView) root.findViewById(R.id.out_share);
                        outShareText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        shareCircleIcon = (ImageView) root.findViewById(R.id.share1);
                        shareWeixinIcon = (ImageView) root.findViewById(R.id.share2);
                        shareSinaIcon = (ImageView) root.findViewById(R.id.share3);
                        shareQqIcon = (ImageView) root.findViewById(R.id.share4);
                        shareQzoneIcon = (ImageView) root.findViewById(R.id.share5);

                        shareCircleIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UMWeb web = new UMWeb(shareUrl);
                                web.setThumb(image);//封面图片
                                web.setTitle(shareDesc);
                                web.setDescription(shareTitle);
                                ShareAction action = new ShareAction(IssueActivity.this);
                                LogUtils.logInfo("取消", loginUrl + "[]" + webView.getTitle());
                                action.withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                            }
                        });
                        shareWeixinIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UMWeb web = new UMWeb(shareUrl);
                                web.setThumb(image);//封面图片
                                web.setTitle(shareDesc);
                                web.setDescription(shareTitle);
                                new ShareAction(IssueActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                            }
                        });
                        shareSinaIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UMWeb web = new UMWeb(shareUrl);
                                web.setThumb(image);//封面图片
                                web.setTitle(shareDesc);
                                web.setDescription(shareTitle);
                                new ShareAction(IssueActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
                            }
                        });
                        shareQqIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UMWeb web = new UMWeb(shareUrl);
                                web.setThumb(image);//封面图片
                                web.setTitle(shareDesc);
                                web.setDescription(shareTitle);
                                new ShareAction(IssueActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
                            }
                        });
                        shareQzoneIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UMWeb web = new UMWeb(shareUrl);
                                web.setThumb(image);//封面图片
                                web.setTitle(shareDesc);
                                web.setDescription(shareTitle);
                                new ShareAction(IssueActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).share();
                            }
                        });
                        try {
                            WindowManager.LayoutParams lp = window.getAttributes();
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度铺满屏幕
                            lp.height = WindowManager.LayoutParams.MATCH_PARENT;   //高度铺满屏幕
                            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                            window.setAttributes(lp);
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // These are substring checks tested in order, so a link matching several takes
                    // the first. For example, a url containing both artdetail and ancomment opens
                    // with the article title.
                    if (url.indexOf("artdetail") != -1) {
                        // Each match opens a new screen with its own fixed title; only probdetail
                        // passes type "2", which gives the new screen the share button.
                        Intent intent = new Intent(IssueActivity.this, IssueActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", "文章");
                        bundle.putString("type", "1");
                        intent.putExtras(bundle);
                        startActivity(intent);

                    } else if (url.indexOf("ancomment") != -1) {
                        Intent intent = new Intent(IssueActivity.this, IssueActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", "评论");
                        bundle.putString("type", "1");
                        intent.putExtras(bundle);
                        startActivity(intent);

                    } else if (url.indexOf("probdetail") != -1) {
                        Intent intent = new Intent(IssueActivity.this, IssueActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", "问题");
                        bundle.putString("type", "2");
                        intent.putExtras(bundle);
                        startActivity(intent);

                    } else if (url.indexOf("answerdetail") != -1) {
                        Intent intent = new Intent(IssueActivity.this, IssueActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", "问题详情");
                        bundle.putString("type", "1");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (url.indexOf("add_answer") != -1) {
                        Intent intent = new Intent(IssueActivity.this, IssueActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", "回复");
                        bundle.putString("type", "1");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (!isSameHost(url)) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Same-host links return false so that this WebView loads them in place.
                        LogUtils.logInfo("onLoadResources", url);
                        return false;
                    }
                    LogUtils.logInfo("onLoadResources", url);
                    return true;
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
                // This overload runs for errors on the main page load; the WebView is swapped for
                // the retry layout.
                errorLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the loading state that onPageStarted set.
                loadingLayout.setVisibility(View.GONE);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                String CookieStr = CookieManager.getInstance().getCookie(url);
                // only whether a cookie exists is logged, never its value
                LogUtils.logVerbose("CookieStr", CookieStr == null ? "null" : "[present]");
                super.onPageStarted(view, url, favicon);
                // Every page start resets to the loading state and clears any previous error,
                // which is what restores the WebView after a retry.
                loadingLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Replaces url with the event's URL and loads it; later retries and token rewrites then act on
     * this new url. A null URL is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadVotes(MessageEvent messageEvent) {
        if (messageEvent.getUrl() != "" && messageEvent.getUrl() != null) {
            LogUtils.logDebug("发送了", messageEvent.getUrl());
            url = messageEvent.getUrl();
            webView.loadUrl(messageEvent.getUrl());
        }
    }

    /**
     * Carries the login request from the bridge thread to the main thread. A Handler built without
     * a Looper uses the constructing thread's looper, and the activity is constructed on the main
     * thread.
     */
    Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 is sent only by setloginFunction.
                case 1:
                    new ThirdPartyLoginTask(IssueActivity.this) {
                        @Override
                        public void onLoginSuccess() {
                            String reUrl;
                            // Cuts off any earlier ?accesstoken= suffix before appending the new
                            // one, so repeated logins do not stack tokens. For example,
                            // page?accesstoken=old becomes page?accesstoken= plus
                            // AppApplication.cachedName. A marker at index 0 counts as no match
                            // and keeps the whole url.
                            int i = url.indexOf("?accesstoken=");
                            if (i > 0) {
                                reUrl = url.substring(0, i);
                            } else {
                                reUrl = url;
                            }
                            url = reUrl + "?accesstoken=" + AppApplication.cachedName;
                            webView.loadUrl(url);
                        }

                        @Override
                        public void onLoginFailure() {

                        }
                    }.create().setActivity(IssueActivity.this).configure(shareApi, IssueActivity.this, loginUrl).start();
                    break;
            }
        }
    };

    /**
     * Compares hosts case-insensitively. A null host on either side (an opaque link such as
     * mailto:, or url not yet set) counts as a different host, which sends the link to an external
     * app.
     */
    private boolean isSameHost(String link) {
        String host = Uri.parse(link).getHost();
        return host != null && url != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Called from page script; it only posts message 1, so the login task starts on the main
     * thread.
     */
    @JavascriptInterface
    public void setloginFunction() {
        loginHandler.sendEmptyMessage(1);
    }

    /**
     * Stores the page's share text for the top-button and type/fx sheets; it touches no views, so
     * it can run directly on the bridge thread.
     */
    @JavascriptInterface
    public void getInfo(String shareDescription, String shareTitleM, String shareLink) {
        this.shareDesc = shareDescription;
        this.shareTitle = shareTitleM;
        this.shareUrl = shareLink;
        LogUtils.logInfo("取消", shareDescription + "[]" + shareTitleM + "[]" + shareLink);

    }

    /**
     * Handed to the login task's configure call and logged when sharing to WeChat Moments.
     */
    String loginUrl = "http://api.news.example/Api/TAccount/thirdlogin";
    /**
     * Written by getInfo and read when a share icon is tapped; null until the page calls getInfo.
     */
    String shareUrl, shareTitle, shareDesc;
    /**
     * Callback for the top-button and type/fx sheets; it only reports the outcome as a toast.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Compared by enum name, so a WeChat favorite gets the save toast and every other
            // platform gets the share toast.
            if ("WEIXIN_FAVORITE".equals(share_media.name())) {
                ToastUtils.show(getApplicationContext(), " 收藏成功啦");
            } else {
                ToastUtils.show(getApplicationContext(), " 分享成功啦");
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.show(IssueActivity.this, " 分享失败啦");
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.show(IssueActivity.this, " 分享取消了");

        }
    };

    /**
     * Same token rewrite as the login task's success path, triggered by an InLogin event; url must
     * be non-null here or indexOf throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setlogin(InLogin login) {
        String reUrl;
        int i = url.indexOf("?accesstoken=");
        if (i > 0) {
            reUrl = url.substring(0, i);
        } else {
            reUrl = url;
        }
        url = reUrl + "?accesstoken=" + AppApplication.cachedName;
        webView.loadUrl(url);
    }

    /**
     * Unregistering, which matches the register in onCreate, stops EventBus from delivering to
     * this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        }
    }

    /**
     * Lets page script close the screen; finish() is posted to the UI thread because bridge calls
     * arrive on a background thread.
     */
    @JavascriptInterface
    public void runFinish() {
        IssueActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }


    /**
     * Opens a profile for userId: type "1" or "4" goes to PersonalDataActivity, "2" goes to
     * HostDataActivity, and any other value, null included, does nothing. The id is passed under
     * the key "useid".
     */
    @JavascriptInterface
    public void startFunction(final String userId, final String userType) {
        IssueActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("useid", userId);
                if ("1".equals(userType)) {
                    Intent intent = new Intent(getApplicationContext(), PersonalDataActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("2".equals(userType)) {
                    Intent intent = new Intent(getApplicationContext(), HostDataActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("4".equals(userType)) {
                    Intent intent = new Intent(getApplicationContext(), PersonalDataActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Used only by the vote sheet from showShareDialog. A successful share to any platform other
     * than a WeChat favorite submits the vote for voteRoomId.
     */
    public UMShareListener dialogShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // A WeChat favorite only shows a toast and casts no vote.
            if ("WEIXIN_FAVORITE".equals(share_media.name())) {
                ToastUtils.show(getApplicationContext(), " 收藏成功啦");
            } else {
                submitVote(voteRoomId);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.show(IssueActivity.this, " 分享失败啦");
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.show(IssueActivity.this, " 分享取消了");

        }
    };

    /**
     * Builds the vote share sheet. A non-empty imgUrl becomes a remote thumbnail, otherwise the
     * app icon is used. Every icon shares shareUrl with a fixed title and the given description,
     * and reports back through dialogShareListener.
     */
    private void showShareDialog(final String shareUrl, final String roomid, String imgUrl, final String description) {
        if (imgUrl != null && !"".equals(imgUrl)) {
            shareImage = new UMImage(IssueActivity.this, imgUrl);//网络图片
        } else {
            shareImage = new UMImage(IssueActivity.this, R.mipmap.jdicon);
        }
        // Captured in a final local so the listeners keep this sheet's image even if a later call
        // reassigns shareImage.
        final UMImage image = shareImage;
        // Stored in the field so that submitVote can dismiss this dialog once a share succeeds.
        shareDialog = new Dialog(IssueActivity.this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(IssueActivity.this).inflate(R.layout.activity_share, null);
        shareDialog.setContentView(root);
        shareDialog.setCanceledOnTouchOutside(false);
        Window window = shareDialog.getWindow();
        window.setWindowAnimations(R.style.dialogstyle); //添加动画
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        outShareText = (TextView) root.findViewById(R.id.out_share);
        outShareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareCircleIcon = (ImageView) root.findViewById(R.id.share1);
        shareWeixinIcon = (ImageView) root.findViewById(R.id.share2);
        shareSinaIcon = (ImageView) root.findViewById(R.id.share3);
        shareQqIcon = (ImageView) root.findViewById(R.id.share4);
        shareQzoneIcon = (ImageView) root.findViewById(R.id.share5);

        shareCircleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMWeb web = new UMWeb(shareUrl);
                web.setThumb(image);//封面图片
                web.setTitle("示例资讯");
                web.setDescription(description);
                new ShareAction(IssueActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(dialogShareListener).share();
            }
        });
        shareWeixinIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMWeb web = new UMWeb(shareUrl);
                web.setThumb(image);//封面图片
                web.setTitle("示例资讯");
                web.setDescription(description);
                new ShareAction(IssueActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(dialogShareListener).share();
            }
        });
        shareSinaIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMWeb web = new UMWeb(shareUrl);
                web.setThumb(image);//封面图片
                web.setTitle("示例资讯");
                web.setDescription(description);
                new ShareAction(IssueActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(dialogShareListener).share();
            }
        });
        shareQqIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMWeb web = new UMWeb(shareUrl);
                web.setThumb(image);//封面图片
                web.setTitle("示例资讯");
                web.setDescription(description);
                new ShareAction(IssueActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(dialogShareListener).share();
            }
        });
        shareQzoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMWeb web = new UMWeb(shareUrl);
                web.setThumb(image);//封面图片
                web.setTitle("示例资讯");
                web.setDescription(description);
                new ShareAction(IssueActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.QZONE).setCallback(dialogShareListener).share();
            }
        });
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度铺满屏幕
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;   //高度铺满屏幕
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setAttributes(lp);
            shareDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 投票
     *
     * @param url
     * @param roomid
     * @param shareImgurl
     * @param shareDescription
     */
    @JavascriptInterface
    public void toupiao(final String url, final String roomid, final String shareImgurl, final String shareDescription) {
        // Bridge calls arrive off the UI thread, so building and showing the dialog is posted to
        // it.
        IssueActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.logDebug("投票", url + "--" + roomid + "--" + shareImgurl + "--" + shareDescription);
                // Must be stored before the sheet opens, because dialogShareListener reads it once
                // the share succeeds.
                voteRoomId = roomid;//取得房间号
                // An empty or null link falls back to the fixed site address as the shared URL.
                if ("".equals(url) || url == null) {
                    baseUrl = "http://wap.news.example";
                } else {
                    baseUrl = url;
                }
                showShareDialog(baseUrl, roomid, shareImgurl, shareDescription);
            }
        });


    }

    /**
     * 验证码提示
     */
    @JavascriptInterface
    public void codeFailed() {
        // Shows the error toast on the UI thread, because page script calls this from the bridge
        // thread.
        IssueActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(IssueActivity.this, "验证码错误");

            }
        });

    }

    /**
     * Passes results on to Umeng, which needs them to deliver share and third-party login
     * callbacks after the platform app returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 投票
     *
     * @param voteRoomId
     */
    private void submitVote(String voteRoomId) {
        // The vote is sent as a GET with the room id, the device UUID and fixed app-type and
        // version parameters; this local url shadows the page url field.
        String url = "http://api.news.example/Api/TVotes/addVotes";
        // Closes the vote sheet before the request, unless the activity is already finishing.
        if (this != null && !this.isFinishing()) {
            shareDialog.dismiss();
        }
        OkHttpUtils.get().url(url).addParams("roomid", voteRoomId).addParams("overallcode", AppApplication.getDeviceUuid()).addParams("apptype", "2").addParams("versionCode", "2.2.4").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logDebug("投票结果回调", "" + e);
                // A network failure only shows a long toast; the page is not reloaded.
                ToastUtils.showLong(getApplicationContext(), "请求失败，请稍后再试。");

            }

            @Override
            public void onResponse(String o, int i) {
                LogUtils.logDebug("投票结果回调", o);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(o);
                    // Code 200 reloads the page after the vote is recorded.
                    if ("200".equals(jsonObject.getString("code"))) {
                        webView.reload();
                    }
                    if ("4000".equals(jsonObject.getString("code"))) {
                    }

                    // Code 404 requests a new access token, showing loadingDialog, while every
                    // other code, 200 included, toasts msg here. The check below then toasts msg
                    // again whenever it is non-empty, 404 included.
                    if ("404".equals(jsonObject.getString("code"))) {
                        AccessTokenRequester requester = new AccessTokenRequester();
                        requester.request(IssueActivity.this, "http://api.news.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", loadingDialog);
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(IssueActivity.this, msg + "");
                        LogUtils.logInfo("The_message", msg + "||" + jsonObject.getString("code"));
                    }
                    if (jsonObject.getString("msg").length() != 0) {
                        ToastUtils.show(IssueActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics are reported only above KitKat, and a Umeng class missing at runtime is caught
        // so that resume does not crash.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onResume(this);
            } catch (NoClassDefFoundError e) {
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume so that each resume report has a matching pause.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onPause(this);
            } catch (NoClassDefFoundError e) {
            }
        }
    }

    /**
     * super is not called, so Back closes the screen only when url is set; with a null url the key
     * press is consumed and nothing happens.
     */
    @Override
    public void onBackPressed() {
        if (url != null) {
            finish();
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        }
    }
}
