/*
 * Loads one URL into a WebView with JavaScript and DOM storage enabled and the page scaled to the
 * screen width. initViews reads the url, title and isShare fields that handleExtras fills, so it
 * depends on handleExtras running first. The share icon shares that same url and title. Back
 * navigation walks the WebView history before closing the screen.
 */
package com.albefen.jiuducaijing.activity.faqs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.utils.ShareDialog;

/**
 * Shows the H5 page given by the extras "url" under the title "title"; with "isShare" true the
 * title bar offers the share sheet for that page.
 */
public class HYWebActivity extends BaseActivity {

    WebView webView;
    View shareView;
    String url;
    String title;
    boolean isShare;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hyweb;
    }

    @Override
    public String getTitleText() {
        // Reads the intent directly rather than the title field, so it does not depend on
        // handleExtras having run.
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void handleExtras(Bundle extras) {
        url = extras.getString("url");
        title = extras.getString("title");
        isShare = extras.getBoolean("isShare", false);
    }

    @Override
    protected void initViews() {
        webView = findViewById(R.id.web_view);
        shareView = findViewById(R.id.share_img);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        shareView.setVisibility(isShare ? View.VISIBLE : View.GONE);
        shareView.setOnClickListener(v -> {
            setShareEnabled(true);
            ShareDialog dialog = new ShareDialog(this).setShareUrl(url);
            dialog.getShareAction().setTitle(title).setContent(title);
            dialog.show();
        });
        // With no url extra nothing is loaded and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the title bar's back button (through onBackClicked) first
        // step back through pages visited in the WebView; the screen closes only when no history
        // is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        // The WebView is detached from its parent and destroyed before super.onDestroy, so it is
        // released before the activity itself is torn down.
        webView.destroy();
        super.onDestroy();
    }
}
