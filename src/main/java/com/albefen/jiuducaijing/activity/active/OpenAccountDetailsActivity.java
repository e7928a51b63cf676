/*
 * Shows a web page in a WebView, with a back bar and a title taken from the launching intent's
 * extras "url", "title" and "type". initViews hands off to initViews2. initViews2 binds the views,
 * turns on zoom and JavaScript, and exposes this activity to page scripts as "android". It then
 * loads the url with the user's token, the type and the device UUID added as query parameters.
 * Links using http or https stay in the WebView, while other schemes go to the system as a VIEW
 * intent. The back bar and the back key both step back through WebView history and close the
 * activity only when there is none left.
 */
package com.albefen.jiuducaijing.activity.active;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.dbmodel.UserInfo;

public class OpenAccountDetailsActivity extends BaseActivity {
    Dialog dialog;
    String url;
    String title;
    String type;
    LinearLayout backView;
    ImageView shareView;
    TextView titleView;
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_event;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers the case where no dialog is held; any dialog still showing is
        // closed when the activity returns to the foreground.
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // WebView.onPause exists only from API 11, so the call is guarded by the SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        }
    }

    @Override
    protected void initViews() {
        initViews2();
    }

    /**
     * 初始化打开页面
     */
    public void initViews2() {
        webView = (WebView) findViewById(R.id.web_consults_details);
        // A launch without extras makes bundle null and the next line throws, so callers must
        // supply url, title and type.
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString("url");
        title = bundle.getString("title");
        type = bundle.getString("type");
        backView = (LinearLayout) findViewById(R.id.view_back);
        shareView = (ImageView) findViewById(R.id.view_fx);
        shareView.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.view_title);
        titleView.setText(title);
        backView.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();//返回上个页面
            } else {
                finish();//退出网页

            }
        });
        final WebSettings settings = webView.getSettings();
        webView.setVerticalScrollbarOverlay(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 设置显示缩放按钮
        settings.setBuiltInZoomControls(true);

        settings.setSupportZoom(true); // 支持缩放
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        // Page scripts see this activity as the global object android; this only works because
        // JavaScript is enabled just above.
        webView.addJavascriptInterface(this, "android");
        // Returning true consumes the long press and blocks the WebView's own handling, such as
        // text selection. The press is consumed for a null title and for any title other than
        // exactly "内容详情".
        webView.setOnLongClickListener(view -> {
            if (title == null || !"内容详情".equals(title)) {
                return true;
            } else {
                return false;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // A "?" is always added, so url must not already carry a query string. For example, url
        // /open with token abc and type 2 loads /open?accesstoken=abc&type=2&sPhoneSystemUuid=
        // followed by the device UUID.
        webView.loadUrl(url + "?accesstoken=" + UserInfo.getPerson().getToken() + "&type=" + type + "&sPhoneSystemUuid=" + HYApplication.deviceUuid);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isTel = false;
                // Returning false lets the WebView load http and https links itself. Any other
                // scheme, such as tel:, is sent out as ACTION_VIEW and true is returned so the
                // WebView does not try it; if no app can handle it, the exception is swallowed and
                // the load is still blocked.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    isTel = false;
                } else {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                    } catch (Exception e) {

                    }
                    isTel = true;
                }

                return isTel;

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the load instead of proceeding.
                handler.cancel(); //证书无效时停止加载
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();//返回上个页面
        } else {
            finish();//退出网页
        }
    }
}
