/*
 * Shows a WebView page whose start address comes from the launching Intent's "url" extra, and
 * wraps it with native buttons for search, posting a viewpoint, asking for stock picks, replying
 * and going back. Every page navigation passes through the WebViewClient set in initWebViewClient.
 * A share link builds a dialog with five platform icons, a few detail-style links open
 * IssueActivity with a title, and all other links load in place. Page scripts can call
 * startFunction through the "android" bridge, which posts a sticky event and may open a profile
 * screen. The shareDialog field is shared by the share link handler, the share callbacks and
 * onResume.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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

import com.albefen.jiuducaijing.Bean.Circle2PagerBean;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import org.greenrobot.eventbus.EventBus;

public class FinanceCircleActivity extends Activity {
    @BindView(R.id.web_Finance)
    WebView webFinance;
    @BindView(R.id.out_FinanceCircle)
    LinearLayout outFinanceCircle;
    @BindView(R.id.finance_search)
    TextView financeSearch;
    @BindView(R.id.viewpoint)
    LinearLayout viewpoint;
    @BindView(R.id.Ask_shares)
    LinearLayout Askshares;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;

    /**
     * Start address taken from the Intent. Both back handlers compare the current page with it to
     * decide whether to finish instead of stepping back.
     */
    String url;
    @BindView(R.id.reply)
    LinearLayout reply;

    //分享
    AlertDialog.Builder shareDialogBuilder;
    /**
     * Holds the dialog from the most recent share link. Each new share link replaces it, and the
     * share listener and onResume dismiss whichever dialog it holds at that moment.
     */
    AlertDialog shareDialog;
    ImageView shareCircleIcon;
    ImageView shareWeixinIcon;
    ImageView shareWeiboIcon;
    ImageView shareQqIcon;
    ImageView shareQzoneIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_circle);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // The launching Intent must carry extras, because the result of getExtras is used without
        // a null check.
        url = extras.getString("url");
        LogUtils.logDebug("msgs",url);
        WebSettings webSettings = webFinance.getSettings();
        webFinance.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value shows it again if it is hidden, so a later
                // page load brings the bar back: progress 100 hides it, then a following 10 makes
                // it visible at 10.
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
        webFinance.setVerticalScrollbarOverlay(true);
        // 设置此属性，可任意比例缩放。大视图模式
        webSettings.setUseWideViewPort(true);
        // 和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setLoadWithOverviewMode(true);
        // 是否使用缩放功能
        webSettings.setBuiltInZoomControls(true);
        // 设置是否支持缩放
        webSettings.setSupportZoom(true);
        //不显示缩放控件
        webSettings.setDisplayZoomControls(false);
        //开启JavaScript支持
        webFinance.getSettings().setJavaScriptEnabled(true);
        webFinance.loadUrl(url);
        //JavaScript调用java代码
        webFinance.addJavascriptInterface(this, "android");

        initWebViewClient();

        //搜索
        financeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SeekActivity.class);
                startActivity(intent);
            }
        });

        //发表观点
        viewpoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads a static flag held by MainActivity. "1" shows a login prompt, "2" opens
                // ArticleActivity, and any other value makes the tap do nothing.
                if ("1".equals(MainActivity.f)) {//游客
                    ToastUtils.show(FinanceCircleActivity.this, "尚未登录,请登录后再发表观点。");
                } else if ("2".equals(MainActivity.f)) {//用户
                    Intent intent = new Intent(getApplicationContext(), ArticleActivity.class);
                    startActivity(intent);
                }
            }
        });

        //返回
        outFinanceCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exact string match against the start URL: on that page the activity finishes,
                // and goBack still runs afterwards. If the WebView reports a different URL for the
                // start page, it also finishes once there is no history left to go back to.
                if (url.equals(webFinance.getUrl()) || !webFinance.canGoBack()) {
                    finish();
                    // The activity's own trim callback is invoked directly with the UI-hidden
                    // level, right after finish is requested.
                    onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
                }
                webFinance.goBack();
            }
        });

        //求荐股
        Askshares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the viewpoint button, this one shows the login prompt for every flag
                // value other than "2", including unset ones.
                if ("2".equals(MainActivity.f)) {//用户
                    Intent intent = new Intent(getApplicationContext(), AskSharesActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.show(FinanceCircleActivity.this, "尚未登录,请登录后再试。");
                }

            }
        });
    }

    //JavaScript调用java代码
    @JavascriptInterface
    public void startFunction(final String responseCode, final String responseCodes) {
        //JavaScript调用java代码,如果有操作UI，必须切换到主线程中进行
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A sticky post keeps this Circle2PagerBean as the latest event of its type on the
                // bus. A subscriber that registers later, such as one in the screen opened next,
                // still receives it.
                EventBus.getDefault().postSticky(new Circle2PagerBean(responseCode));
                // "1" opens PersonalDataActivity and "2" opens HostDataActivity. Any other value
                // only posts the event.
                if ("1".equals(responseCodes)) {
                    Intent intent = new Intent(getApplicationContext(), PersonalDataActivity.class);
                    startActivity(intent);
                } else if ("2".equals(responseCodes)) {
                    Intent intent = new Intent(getApplicationContext(), HostDataActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Links are matched by substring in a fixed order: "type/fx" first, then the five detail
     * fragments. The first match wins, so a link containing both "artdetail" and "probdetail"
     * opens with the title 文章.
     */
    private void initWebViewClient() {
        //拦截特定链接：分享链接弹出分享框，详情类链接跳转到IssueActivity；其余链接返回false，由WebView自行加载。
        webFinance.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Inside this method, url is the clicked link and shadows the activity field.
                // Shares therefore target that link, not the start page.
                if (url.indexOf("type/fx") != -1) {
                    // media is captured by the five icon listeners below, so each share carries
                    // the same image resource.
                    UMImage media = new UMImage(FinanceCircleActivity.this, R.mipmap.qdym);
                    shareDialogBuilder = new AlertDialog.Builder(FinanceCircleActivity.this);
                    shareDialogBuilder.setTitle("分享到");
                    // Because the dialog can't be cancelled, it closes only through the 取消 button,
                    // a share callback or onResume.
                    shareDialogBuilder.setCancelable(false);
                    View v = LayoutInflater.from(FinanceCircleActivity.this).inflate(R.layout.activity_share, null);
                    shareDialogBuilder.setView(v);
                    shareCircleIcon = (ImageView) v.findViewById(R.id.share1);
                    shareWeixinIcon = (ImageView) v.findViewById(R.id.share2);
                    shareWeiboIcon = (ImageView) v.findViewById(R.id.share3);
                    shareQqIcon = (ImageView) v.findViewById(R.id.share4);
                    shareQzoneIcon = (ImageView) v.findViewById(R.id.share5);
                    // The empty handler still closes the dialog, since AlertDialog buttons dismiss
                    // it on click.
                    shareDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    shareCircleIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new ShareAction(FinanceCircleActivity.this).withText("9度财经").withTitle("9度直播-看财经大咖上9度直播").withTargetUrl(url).withMedia(media)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();

                        }
                    });
                    shareWeixinIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new ShareAction(FinanceCircleActivity.this).withText("9度财经").withTitle("9度直播-看财经大咖上9度直播").withTargetUrl(url).withMedia(media)
                                    .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                        }
                    });
                    shareWeiboIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new ShareAction(FinanceCircleActivity.this).withText("9度财经").withTitle("9度直播-看财经大咖上9度直播").withTargetUrl(url).withMedia(media)
                                    .setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
                        }
                    });
                    shareQqIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new ShareAction(FinanceCircleActivity.this).withText("9度财经").withTitle("9度直播-看财经大咖上9度直播").withTargetUrl(url).withMedia(media)
                                    .setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
                        }
                    });
                    shareQzoneIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new ShareAction(FinanceCircleActivity.this).withText("9度财经").withTitle("9度直播-看财经大咖上9度直播").withTargetUrl(url).withMedia(media)
                                    .setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).share();
                        }
                    });
                    // show() both creates and displays the dialog. Keeping the returned instance
                    // lets the share listener and onResume dismiss it later.
                    shareDialog = shareDialogBuilder.show();
                } else if (url.indexOf("artdetail") != -1) {
                    Intent intent = new Intent(FinanceCircleActivity.this, IssueActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "文章");
                    intent.putExtras(bundle);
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
                    // Returning false lets the WebView load the link itself. Ordinary navigation
                    // therefore builds the history that canGoBack and goBack rely on in the back
                    // handlers.
                    return false;
                }

                LogUtils.logDebug("onLoadResources", url);
                // Returning true stops the WebView from loading intercepted links, so the current
                // page and its history stay as they were.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书校验失败时取消加载
            }
        });
    }

    /**
     * One listener is shared by all five share buttons. Each callback dismisses shareDialog, which
     * is assigned before any icon in it can be tapped.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            shareDialog.dismiss();
            // Compares the enum constant's name. A result from WEIXIN_FAVORITE gets the
            // saved-to-favorites message, and every other platform gets the shared message.
            if ("WEIXIN_FAVORITE".equals(platform.name())) {
                ToastUtils.show(FinanceCircleActivity.this, " 收藏成功啦");
            } else {
                ToastUtils.show(FinanceCircleActivity.this, " 分享成功啦");
            }

        }

        /**
         * @descrption 分享错误的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            shareDialog.dismiss();
            ToastUtils.show(FinanceCircleActivity.this, " 分享失败啦");
            // The error detail is logged only when the callback supplies a Throwable; the failure
            // toast shows either way.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            shareDialog.dismiss();
            ToastUtils.show(FinanceCircleActivity.this, " 分享取消了");

        }
    };

    @Override
    public void onBackPressed() {
        // With a null url the back key does nothing, because super.onBackPressed is never called.
        if (url != null) {
            // Same rule as the on-screen back button: finish on the start page or when there is no
            // history, otherwise step back one page.
            if (url.equals(webFinance.getUrl()) || !webFinance.canGoBack()) {
                finish();
                onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
            webFinance.goBack();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from a share target app resumes this activity, and this closes a dialog
        // still open if no share callback fired. The field is null until the first share link.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    /**
     * This handler is wired by the binding class, not in onCreate, and the binding debounces its
     * clicks.
     */
    @OnClick(R.id.reply)
    public void onClick() {
        Intent intent = new Intent(getApplicationContext(), AnswerQuestionActivity.class);
        startActivity(intent);
    }
}
