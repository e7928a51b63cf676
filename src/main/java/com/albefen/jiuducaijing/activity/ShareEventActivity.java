/*
 * Loads a web page into a WebView and lets the user share its link to five social platforms
 * through the Umeng share SDK. onCreate reads the url, title and imageurl extras, appends the
 * cached access token and device uuid to the page address, and sets a WebViewClient that sends
 * non-http links to the system and cancels loads on certificate errors. Each press of the share
 * button builds a new bottom panel, and stores the dialog and its progress bar in fields. The
 * single shareListener reads those fields, so share callbacks hide the progress bar and close
 * whichever panel was built last. onResume also closes a leftover panel, and analytics run only
 * above KitKat.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;
import com.zhy.autolayout.AutoLayoutActivity;

public class ShareEventActivity extends AutoLayoutActivity{
    /**
     * Raw "url" extra. It is the base of the loaded address and, without the token suffix, the
     * link that every share target receives.
     */
    String url;
    /**
     * Image address from the "imageurl" extra; it is wrapped in a new UMImage on each share-button
     * press.
     */
    String imageurl;
    String title;
    LinearLayout backLayout;
    ImageView shareButton;
    TextView titleView;
    TextView cancelShareView;
    ImageView shareMomentsButton,shareWechatButton,shareWeiboButton,shareQqButton,shareQzoneButton;//分享按钮
    /**
     * Rebuilt on each share-button press; shareListener and onResume dismiss whichever instance
     * was assigned last.
     */
    Dialog shareDialog;
    /**
     * Taken from the latest share panel; shareListener changes its visibility, so its callbacks
     * depend on a panel having been built first.
     */
    ProgressBar shareProgress;//分享按钮加载中提示
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden because the layout supplies its own title bar with back and
        // share controls.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_share_event);
        webView = (WebView) findViewById(R.id.web_consults_details);
        // The starting Intent must carry extras; any key that is absent gives null for url, title
        // or imageurl.
        Bundle b = getIntent().getExtras();
        url = b.getString("url");//获得访问链接参数
        title = b.getString("title");//获取分享title
        imageurl = b.getString("imageurl");//获取分享图片

        backLayout = (LinearLayout) findViewById(R.id.view_back); //返回上一页
        shareButton = (ImageView) findViewById(R.id.view_fx);//分享按钮
        titleView = (TextView) findViewById(R.id.view_title);//标题
        titleView.setText(title);

        //返回上一页
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
        });

        //设置Web视图
        WebSettings settings = webView.getSettings();
        webView.setVerticalScrollbarOverlay(true); //指定的垂直滚动条有叠加样式
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setBuiltInZoomControls(true); //显示放大缩小 controler
        settings.setSupportZoom(true);//支持放大缩小
        settings.setDisplayZoomControls(false); //不显示webview缩放按钮
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so the WebView's own long-press handling
                // runs only when title equals exactly "内容详情"; a null title also consumes it.
                if (title == null || !"内容详情".equals(title))
                    return true;
                else
                    return false;

            }
        });
        webView.getSettings().setJavaScriptEnabled(true);//可用JS
        webView.loadUrl(url + "/accesstoken/" + AppApplication.cachedName + "/uuid/" + AppApplication.getDeviceUuid());
        loadLinksInPlace();//不开辟新的系统
        // Installed after loadLinksInPlace and taking the WebView's single client slot, this
        // client decides how every later link and SSL error is handled.
        webView.setWebViewClient(new WebViewClient() {//非http链接交给系统打开，如电话，邮箱，地图等
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result = false;
                // Schemes such as tel: or mailto: go to the system through ACTION_VIEW and return
                // true so the WebView doesn't load them; http and https return false and load in
                // place.
                if (!url.startsWith("http:")&&!url.startsWith("https:")) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                    } catch (Exception e) {}
                    result = true;
                }
                return result;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the page load whenever the certificate check fails,
                // instead of continuing past the error.
                handler.cancel();    //证书错误时取消加载
            }
        });

        //分享
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置分享图片
                final UMImage image = new UMImage(ShareEventActivity.this, imageurl);
                if (url != null && image != null) {
                    //调用分享面板
                    shareDialog = new Dialog(ShareEventActivity.this, R.style.my_dialog);
                    LinearLayout root = (LinearLayout) LayoutInflater.from(ShareEventActivity.this).inflate(R.layout.activity_share, null);
                    shareDialog.setContentView(root);
                    // Touches outside don't close the panel; the cancel text, a share callback or
                    // onResume closes it.
                    shareDialog.setCanceledOnTouchOutside(false);
                    Window dialogWindow = shareDialog.getWindow();
                    dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
                    dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    // Zero decor padding lets the panel layout reach the window edges when the
                    // bottom gravity and full-width params apply.
                    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                    cancelShareView = (TextView) root.findViewById(R.id.out_share);//弹出分享面板的退出按钮
                    //退出分享
                    cancelShareView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                        }
                    });
                    shareProgress = (ProgressBar) root.findViewById(R.id.share_Login);//分享按钮被点击后加载中提示
                    shareMomentsButton = (ImageView) root.findViewById(R.id.share1);//朋友圈
                    shareWechatButton = (ImageView) root.findViewById(R.id.share2);//微信
                    shareWeiboButton = (ImageView) root.findViewById(R.id.share3);//新浪微博
                    shareQqButton = (ImageView) root.findViewById(R.id.share4);//QQ
                    shareQzoneButton = (ImageView) root.findViewById(R.id.share5);//QQ空间
                    shareMomentsButton.setOnClickListener(new View.OnClickListener() {//朋友圈
                        @Override
                        public void onClick(View v) {
                            // Each platform button builds the same UMWeb from the raw url with
                            // fixed title and description, then shares the image and web media
                            // with shareListener as callback.
                            UMWeb web = new UMWeb(url);
                            web.setTitle("示例应用");
                            web.setDescription("示例应用-精彩内容尽在示例应用");
                            new ShareAction(ShareEventActivity.this).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(shareListener).withMedia(web).share();
                        }
                    });
                    shareWechatButton.setOnClickListener(new View.OnClickListener() {//微信
                        @Override
                        public void onClick(View v) {
                            UMWeb web = new UMWeb(url);
                            web.setTitle("示例应用");
                            web.setDescription("示例应用-精彩内容尽在示例应用");
                            new ShareAction(ShareEventActivity.this).withMedia(image)
                                    .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).withMedia(web).share();
                        }
                    });
                    shareWeiboButton.setOnClickListener(new View.OnClickListener() {//微博
                        @Override
                        public void onClick(View v) {
                            UMWeb web = new UMWeb(url);
                            web.setTitle("示例应用");
                            web.setDescription("示例应用-精彩内容尽在示例应用");
                            // Only the Weibo share also attaches the image as the web card's
                            // thumbnail.
                            web.setThumb(image);
                            new ShareAction(ShareEventActivity.this).withMedia(image).setPlatform(SHARE_MEDIA.SINA)
                                    .setCallback(shareListener).withMedia(web).share();

                        }
                    });
                    shareQqButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//QQ
                            UMWeb web = new UMWeb(url);
                            web.setTitle("示例应用");
                            web.setDescription("示例应用-精彩内容尽在示例应用");
                            new ShareAction(ShareEventActivity.this).withMedia(image).setPlatform(SHARE_MEDIA.QQ)
                                    .setCallback(shareListener).withMedia(web).share();
                        }
                    });
                    shareQzoneButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//QQ空间
                            UMWeb web = new UMWeb(url);
                            web.setTitle("示例应用");
                            web.setDescription("示例应用-精彩内容尽在示例应用");
                            new ShareAction(ShareEventActivity.this).withMedia(image).setPlatform(SHARE_MEDIA.QZONE)
                                    .setCallback(shareListener).withMedia(web).share();

                        }
                    });
                    // Width and height both become MATCH_PARENT and FLAG_FULLSCREEN is added, so
                    // the panel's window covers the screen while its content sits at the bottom.
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                    lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN; // 设置窗口全屏
                    dialogWindow.setAttributes(lp);
                    shareDialog.show();
                }
            }
        });
    }
    /**
     * This client loads every requested link back into the same WebView and returns true, so no
     * link leaves the page.
     */
    private void loadLinksInPlace() {//不开辟新的系统
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }
    protected void onResume() {
        super.onResume();

        // Returning from a share target app closes any panel still open, even if no share callback
        // arrived.
        if (shareDialog != null)
            shareDialog.dismiss();

        int sdkInt = android.os.Build.VERSION.SDK_INT;
        // Analytics run only on SDK versions above KitKat (API 19). A NoClassDefFoundError from
        // the analytics library is ignored, so a missing class doesn't crash resume.
        if (sdkInt > Build.VERSION_CODES.KITKAT)
            try {
                MobclickAgent.onResume(this);
            } catch (NoClassDefFoundError ignored) {}
    }
    @Override
    protected void onPause() {
        super.onPause();
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        if (sdkInt > Build.VERSION_CODES.KITKAT)
            try {
                MobclickAgent.onPause(this);
            } catch (NoClassDefFoundError ignored) {}
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Below Honeycomb nothing is done; on Honeycomb and later the WebView is paused.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
        {}
        else
            webView.onPause();
    }
    /**
     * One listener serves all five platforms. Start shows the progress bar; result, error and
     * cancel hide it, dismiss shareDialog and show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {//友盟分享回调监听
        @Override
        public void onStart(SHARE_MEDIA platform) {//弹出分享面板的加载中提示开始
            shareProgress.setVisibility(View.VISIBLE);
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            shareProgress.setVisibility(View.GONE);
            shareDialog.dismiss();
            // The platform enum's name is compared as text, so only WEIXIN_FAVORITE gets the
            // saved-to-favorites toast; every other platform gets the share-success toast.
            if ("WEIXIN_FAVORITE".equals(platform.name())) {
                ToastUtils.show(ShareEventActivity.this, " 收藏成功啦");
            } else {
                ToastUtils.show(ShareEventActivity.this, " 分享成功啦");
            }
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            shareProgress.setVisibility(View.GONE);
            shareDialog.dismiss();
            ToastUtils.show(ShareEventActivity.this, " 分享失败啦");
            // The throwable may be null, so its message is logged only when one is present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            shareProgress.setVisibility(View.GONE);
            shareDialog.dismiss();
            ToastUtils.show(ShareEventActivity.this, " 分享取消了");
        }
    };
}
