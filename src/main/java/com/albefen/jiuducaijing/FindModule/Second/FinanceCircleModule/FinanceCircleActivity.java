/*
 * Hosts the finance-circle web page in a WebView and bridges it to native screens. Links the page
 * tries to open are matched by substring and then either open a share dialog, go to IssueActivity,
 * or are left for the WebView to load. The start address comes from the "url" intent extra and is
 * kept in the url field. Every login path rewrites that field with an accesstoken query built from
 * AppApplication.cachedName and reloads it. Login can start from the viewpoint and ask-shares
 * buttons, from JavaScript through setloginFunction and the main-thread handler, or arrive as an
 * InLogin event over EventBus. Back navigation walks WebView history until the page is back at url
 * or has none, then finishes the activity.
 */
package com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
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
import butterknife.OnClick;

import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.bean.InLogin;
import com.albefen.jiuducaijing.widget.CustomToast;
import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MyAnswer.AnswerQuestionActivity;
import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MyShares.SharesActivity;
import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MySubjectvie.SubjectiveActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.view.HostDataActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PeronalDataModule.view.PersonalDataActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.SeekModule.view.activity.SeekActivity;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.Utils.ThirdPartyLoginTask;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 财经圈模块
 */

public class FinanceCircleActivity extends Activity {
    @BindView(R.id.reply)
    LinearLayout reply;
    @BindView(R.id.viewpoint)
    LinearLayout viewpoint;
    @BindView(R.id.out_FinanceCircle)
    LinearLayout outFinanceCircle;
    @BindView(R.id.web_Finance)
    WebView webFinance;
    @BindView(R.id.Ask_shares)
    LinearLayout Askshares;
    @BindView(R.id.finance_search)
    TextView financeSearch;
    /**
     * Current page address: set once from the intent, then replaced after each login by the same
     * address with "?accesstoken=" plus AppApplication.cachedName. Retry, back navigation and the
     * exit button all compare against or reload this value, so they follow the rewritten address.
     */
    String url;
    Dialog shareDialog;                                 //分享的dialog
    TextView cancelShareView;                         //分享的dialog上的取消
    ImageView wechatMomentsButton;                      //微信朋友圈按钮
    ImageView wechatButton;                             //微信好友按钮
    ImageView weiboButton;                              //微博按钮
    ImageView qqButton;                                 //qq好友按钮
    ImageView qzoneButton;                              //QQ空间按钮
    UMShareAPI shareApi;                                //友盟分享
    ProgressBar shareProgressBar;                       //分享的dialog上的进度条
    @BindView(R.id.jzcw)
    LinearLayout loadErrorLayout;
    @BindView(R.id.zwtws)
    LinearLayout pageLoadingLayout;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;

    /**
     * Endpoint handed to every ThirdPartyLoginTask through configure, together with shareApi and
     * this activity.
     */
    String thirdLoginUrl = "http://api.finance-app.example/Api/TAccount/thirdlogin";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_circle);
        // Binding must run before any @BindView field is used below and before the @OnClick method
        // on financialcircle_sh can fire.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; while registered, InLogin events posted
        // anywhere reach setlogin on the main thread.
        EventBus.getDefault().register(this);

        shareApi = UMShareAPI.get(this);

        // Hardware layers are used from KitKat on and software layers on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webFinance.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webFinance.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // The launching Intent must carry extras with a "url" string. getExtras returns null when
        // there are none, and a missing key leaves url null. Later calls such as url.indexOf and
        // url.equals dereference the field.
        url = getIntent().getExtras().getString("url");
        LogUtils.logDebug("msgs", url);

        //对Web做的一些基本设置
        WebSettings webSettings = webFinance.getSettings();

        webFinance.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it again if hidden and sets its
                // progress, so a new load after a finished one makes the bar reappear.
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

        //垂直滚动条覆盖在内容之上
        webFinance.setVerticalScrollbarOverlay(true);
        //开启缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        //缩放操作
        webSettings.setSupportZoom(true);
        //隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);
        //开启应用程序缓存
        webSettings.setAppCacheEnabled(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //网页能否访问文件
        webSettings.setAllowFileAccess(true);
        //提高渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //WebView是否阻塞图片资源
        webSettings.setBlockNetworkImage(true);
        //开启数据库存储
        webSettings.setDatabaseEnabled(true);
        //开启 JavaScript 脚本的执行
        webFinance.getSettings().setJavaScriptEnabled(true);

        webFinance.loadUrl(url);

        //在JS中调用本地java方法
        webFinance.addJavascriptInterface(this, "android");

        // Installs the WebViewClient that intercepts links, shows the loading and error layouts,
        // and cancels on certificate errors.
        setupWebView();

        //搜索
        financeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SeekActivity.class);
                startActivity(intent);
            }
        });

        //重试按钮
        loadErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the current url, which may already carry an access token. It also
                // restores the WebView and progress bar, which onReceivedError hid or left behind.
                webFinance.loadUrl(url);
                webFinance.setVisibility(View.VISIBLE);
                myProgressBar.setVisibility(View.VISIBLE);
            }
        });

        //观点
        viewpoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the values "1" and "2" of AppApplication.cachedValue do anything here: "1"
                // runs the login task first and "2" opens SubjectiveActivity directly. Any other
                // value ignores the tap.
                if ("1".equals(AppApplication.cachedValue)) {
                    // The login outcome comes back through the onLoginSuccess and onLoginFailure
                    // overrides of this anonymous task.
                    new ThirdPartyLoginTask(FinanceCircleActivity.this) {
                        @Override
                        public void onLoginSuccess() {
                            int indexOf = url.indexOf("?accesstoken=");
                            String substring = url;
                            if (indexOf > 0) {
                                substring = url.substring(0, indexOf);
                            }
                            url = substring + "?accesstoken=" + AppApplication.cachedName;
                            webFinance.loadUrl(url);
                            Intent intent = new Intent(getApplicationContext(), SubjectiveActivity.class);
                            startActivity(intent);
                            CustomToast.show(FinanceCircleActivity.this, "登录成功，拉取信息中。");
                        }

                        @Override
                        public void onLoginFailure() {
                            CustomToast.show(FinanceCircleActivity.this, "请求失败，请稍后再试。");
                        }
                    }.create().setActivity(FinanceCircleActivity.this).configure(shareApi, FinanceCircleActivity.this, thirdLoginUrl).start();
                } else if ("2".equals(AppApplication.cachedValue)) {
                    Intent intent = new Intent(getApplicationContext(), SubjectiveActivity.class);
                    startActivity(intent);
                }

            }
        });

        //退出
        outFinanceCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes when the WebView is back on the stored url or has no history. goBack is
                // called in both cases, and the same logic appears in onBackPressed.
                if (url.equals(webFinance.getUrl()) || !webFinance.canGoBack()) {
                    finish();
                    onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
                }
                webFinance.goBack();
            }
        });
        //问股
        Askshares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The condition differs from the viewpoint button: only "2" skips login, and every
                // other value, including "1", runs the login task before SharesActivity opens.
                if ("2".equals(AppApplication.cachedValue)) {
                    Intent intent = new Intent(getApplicationContext(), SharesActivity.class);
                    startActivity(intent);
                } else {
                    new ThirdPartyLoginTask(FinanceCircleActivity.this) {
                        @Override
                        public void onLoginSuccess() {
                            // Same token rewrite as the other login paths, written as two
                            // branches. An existing "?accesstoken=" suffix is replaced; otherwise
                            // the token is appended to the whole url.
                            int indexOf = url.indexOf("?accesstoken=");
                            if (indexOf > 0) {
                                String substring = url.substring(0, indexOf);
                                url = substring + "?accesstoken=" + AppApplication.cachedName;
                            } else {
                                url = url + "?accesstoken=" + AppApplication.cachedName;
                            }
                            webFinance.loadUrl(url);
                            CustomToast.show(FinanceCircleActivity.this, "登录成功，拉取信息中。");
                            Intent intent = new Intent(FinanceCircleActivity.this, SharesActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onLoginFailure() {
                            CustomToast.show(FinanceCircleActivity.this, "请求失败，请稍后再试。");
                        }
                    }.create().setActivity(FinanceCircleActivity.this).configure(shareApi, FinanceCircleActivity.this, thirdLoginUrl).start();
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setlogin(InLogin al) {
        // Runs on the main thread for any InLogin event; the event object itself is not read. It
        // applies the same token rewrite as the buttons, then reloads and shows a toast.
        int indexOf = url.indexOf("?accesstoken=");
        String substring = url;
        if (indexOf > 0) {
            substring = url.substring(0, indexOf);
        }
        url = substring + "?accesstoken=" + AppApplication.cachedName;
        webFinance.loadUrl(url);
        CustomToast.show(FinanceCircleActivity.this, "登录成功，拉取信息中。");
    }

    /**
     * JS中跳转到相应的界面
     *
     * @param useid      id参数
     * @param uesertype  用户类型
     */
    @JavascriptInterface
    public void startFunction(String useid, String uesertype) {
        // Called from page JavaScript on the bridge's own thread. User types "1" and "4" open
        // PersonalDataActivity and "2" opens HostDataActivity, each with the id under "useid". Any
        // other type opens nothing.
        LogUtils.logDebug("msgs", uesertype + "msgs" + useid);
        Bundle bundle = new Bundle();
        bundle.putString("useid", useid);
        if ("1".equals(uesertype)) {
            Intent intent = new Intent(getApplicationContext(), PersonalDataActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if ("2".equals(uesertype)) {
            Intent intent = new Intent(getApplicationContext(), HostDataActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        if ("4".equals(uesertype)) {
            Intent intent = new Intent(getApplicationContext(), PersonalDataActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * JS中跳转到登录界面
     */

    @JavascriptInterface
    public void setloginFunction() {
        // JavaScript bridge calls arrive off the main thread, so the login task is started by
        // posting message 1 to the handler instead of being built here.
        handler.sendEmptyMessage(1);
    }

    /**
     * Created during field initialisation with no Looper argument, so it runs messages on the
     * thread that constructs the activity, the main thread. Only message code 1 is acted on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // On success the page is reloaded with the new token. Failure is left empty,
                    // so no toast appears on this path, unlike the button paths.
                    new ThirdPartyLoginTask(FinanceCircleActivity.this) {
                        @Override
                        public void onLoginSuccess() {
                            int indexOf = url.indexOf("?accesstoken=");
                            String substring = url;
                            if (indexOf > 0) {
                                substring = url.substring(0, indexOf);
                            }
                            url = substring + "?accesstoken=" + AppApplication.cachedName;
                            webFinance.loadUrl(url);
                        }

                        @Override
                        public void onLoginFailure() {

                        }
                    }.create().setActivity(FinanceCircleActivity.this).configure(shareApi, FinanceCircleActivity.this, thirdLoginUrl).start();
                    break;
            }
        }
    };

    /**
     * Interception order matters: "type/fx" is tested first, then "artdetail", "ancomment",
     * "probdetail", "answerdetail" and "add_answer". A link matching several goes to the first.
     */
    private void setupWebView() {
        webFinance.setWebViewClient(new WebViewClient() {
            //当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，
            //如果应用程序接管，shouldOverrideUrlLoading() 方法返回true, 否则返回false
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.logDebug("z加载z", url);
                // Each share link builds a fresh dialog and reassigns shareDialog and the button
                // fields that shareListener and onResume later use.
                if (url.indexOf("type/fx") != -1) {
                    final UMImage shareImage = new UMImage(FinanceCircleActivity.this, R.mipmap.jdicon);
                    shareDialog = new Dialog(FinanceCircleActivity.this, R.style.my_dialog);
                    LinearLayout Shareroot = (LinearLayout) LayoutInflater.from(FinanceCircleActivity.this).inflate(R.layout.activity_share, null); //布局
                    shareDialog.setContentView(Shareroot);
                    //点击屏幕外不消失
                    shareDialog.setCanceledOnTouchOutside(false);
                    Window window = shareDialog.getWindow();
                    window.setWindowAnimations(R.style.dialogstyle);
                    //显示在底部居中
                    window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    // Removing decor padding lets the MATCH_PARENT size set below fill the window
                    // edge to edge.
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    cancelShareView = (TextView) Shareroot.findViewById(R.id.out_share);
                    cancelShareView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                        }
                    });
                    shareProgressBar = (ProgressBar) Shareroot.findViewById(R.id.share_Login);
                    wechatMomentsButton = (ImageView) Shareroot.findViewById(R.id.share1);
                    wechatButton = (ImageView) Shareroot.findViewById(R.id.share2);
                    weiboButton = (ImageView) Shareroot.findViewById(R.id.share3);
                    qqButton = (ImageView) Shareroot.findViewById(R.id.share4);
                    qzoneButton = (ImageView) Shareroot.findViewById(R.id.share5);

                    wechatMomentsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Here url is the parameter of shouldOverrideUrlLoading, which shadows
                            // the field, so the shared page is the tapped "type/fx" link itself.
                            // The other four buttons differ only in the SHARE_MEDIA platform.
                            UMWeb web = new UMWeb(url);
                            web.setTitle("示例资讯");
                            web.setThumb(shareImage);
                            web.setDescription("示例直播-看财经大咖上示例直播");
                            new ShareAction(FinanceCircleActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).withMedia(web).share();
                        }
                    });
                    wechatButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UMWeb web = new UMWeb(url);
                            web.setTitle("示例资讯");
                            web.setThumb(shareImage);
                            web.setDescription("示例直播-看财经大咖上示例直播");
                            new ShareAction(FinanceCircleActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).withMedia(web).share();
                        }
                    });
                    weiboButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            UMWeb web = new UMWeb(url);
                            web.setTitle("示例资讯");
                            web.setThumb(shareImage);
                            web.setDescription("示例直播-看财经大咖上示例直播");
                            new ShareAction(FinanceCircleActivity.this).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).withMedia(web).share();
                        }
                    });
                    qqButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UMWeb web = new UMWeb(url);
                            web.setTitle("示例资讯");
                            web.setThumb(shareImage);
                            web.setDescription("示例直播-看财经大咖上示例直播");
                            new ShareAction(FinanceCircleActivity.this).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).withMedia(web).share();
                        }
                    });
                    qzoneButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            UMWeb web = new UMWeb(url);
                            web.setTitle("示例资讯");
                            web.setThumb(shareImage);
                            web.setDescription("示例直播-看财经大咖上示例直播");
                            new ShareAction(FinanceCircleActivity.this).setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).withMedia(web).share();
                        }
                    });

                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    window.setAttributes(lp);
                    shareDialog.show();
                } else if (url.indexOf("artdetail") != -1) {
                    int indexOf = url.indexOf("/accesstoken/");
                    if (indexOf > 0) {
                        String substring = url.substring(0, indexOf);
                    }

                    // Each detail branch hands the full link to IssueActivity with a "url" extra
                    // and a "title" label. Only the "probdetail" branch also adds "type" = "2".
                    Intent intent = new Intent(FinanceCircleActivity.this, IssueActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "文章");
                    intent.putExtras(bundle);
                    LogUtils.logDebug("KSYTextureView", url);
                    startActivity(intent);
                } else if (url.indexOf("ancomment") != -1) {
                    Intent intent = new Intent(FinanceCircleActivity.this, IssueActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "评论");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (url.indexOf("probdetail") != -1) {
                    Intent intent = new Intent(FinanceCircleActivity.this, IssueActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "问题");
                    bundle.putString("type", "2");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (url.indexOf("answerdetail") != -1) {
                    Intent intent = new Intent(FinanceCircleActivity.this, IssueActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "回答详情");
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else if (url.indexOf("add_answer") != -1) {
                    Intent intent = new Intent(FinanceCircleActivity.this, IssueActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "回复");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Returning false lets the WebView navigate to any link that matched none of
                    // the patterns.
                    return false;
                }

                LogUtils.logDebug("onLoadResources", url);
                // Returning true marks the link as handled, so the WebView stays on its current
                // page after a share dialog or IssueActivity opens.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书无效时不继续加载
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start shows the loading overlay and hides the retry layout. A retry
                // therefore clears the error view once the reload begins.
                pageLoadingLayout.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
                loadErrorLayout.setVisibility(View.GONE);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Ends the image blocking set in onCreate and hides the loading overlay once the
                // page has finished.
                if (!webFinance.getSettings().getLoadsImagesAutomatically()) {
                    webFinance.getSettings().setLoadsImagesAutomatically(true);
                }
                webFinance.getSettings().setBlockNetworkImage(false);
                pageLoadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On error the WebView is hidden and the retry layout shown. Its click listener in
                // onCreate reloads url and makes the WebView visible again.
                loadErrorLayout.setVisibility(View.VISIBLE);
                webFinance.setVisibility(View.GONE);
            }

        });
    }

    //友盟分享的回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // shareProgressBar belongs to the most recently built share dialog; the listener is
            // only attached from that dialog's buttons.
            shareProgressBar.setVisibility(View.VISIBLE);

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            shareProgressBar.setVisibility(View.GONE);
            shareDialog.dismiss();
            // platform.name() is the enum constant name. WEIXIN_FAVORITE gets a "saved" toast and
            // every other platform a "shared" toast.
            if ("WEIXIN_FAVORITE".equals(platform.name())) {
                CustomToast.show(FinanceCircleActivity.this, " 收藏成功啦");
            } else {
                CustomToast.show(FinanceCircleActivity.this, " 分享成功啦");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            shareProgressBar.setVisibility(View.GONE);
            shareDialog.dismiss();
            CustomToast.show(FinanceCircleActivity.this, " 分享失败啦");
            // The error may come without a throwable, so the message is logged only when one is
            // present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            shareProgressBar.setVisibility(View.GONE);
            shareDialog.dismiss();
            CustomToast.show(FinanceCircleActivity.this, " 分享取消了");
        }
    };

    //重写返回键
    @Override
    public void onBackPressed() {
        // With a null url the back key does nothing at all, not even finishing. Otherwise it
        // follows the same rule as the exit button.
        if (url != null) {
            if (url.equals(webFinance.getUrl()) || !webFinance.canGoBack()) {
                finish();
                onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
            webFinance.goBack();
        }
    }

    //重写onResume
    @Override
    protected void onResume() {
        super.onResume();
        // shareDialog stays null until the first "type/fx" link. After that, returning to this
        // screen, for example from a sharing app, closes any open dialog.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }


    @OnClick(R.id.financialcircle_sh)
    public void onClick() {
        // Bound by ButterKnife.bind in onCreate; opens AnswerQuestionActivity with no extras.
        startActivity(new Intent(getApplicationContext(), AnswerQuestionActivity.class));
    }

    //友盟分享需要转发的回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from activities the share SDK started are passed to UMShareAPI, which then
        // reports to shareListener.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so a destroyed activity no longer receives InLogin
        // events.
        EventBus.getDefault().unregister(this);
    }

}
