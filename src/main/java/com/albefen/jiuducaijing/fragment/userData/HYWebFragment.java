/*
 * Displays a web page inside the column details screen, with a buy button beneath it.
 * handleArguments reads the url and two purchase flags, and initViews then configures and loads
 * the WebView. As the page progresses, the fragment switches between a loading overlay, an error
 * panel and the page itself, and it labels the buy button. A tap on the button is forwarded to the
 * hosting HYColumnDetailsActivity, and loadUrlAndMarkPurchased reloads a url and relabels the
 * button as bought.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.userData.HYColumnDetailsActivity;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.widget.ScrollWebView;

public class HYWebFragment extends BaseMvpFragment {

    /**
     * The bound views are the progress bar, the web view, the loading overlay zwtws, the error
     * panel jzcw and the buy button.
     */
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @BindView(R.id.web_consults_details)
    ScrollWebView mWebView;
    @BindView(R.id.zwtws)
    LinearLayout zwtws;
    @BindView(R.id.jzcw)
    LinearLayout jzcw;
    @BindView(R.id.column_details_web_buy)
    TextView columnDetailsWebBuy;

    /**
     * buyStatus picks the bought or the buy label, and disBuy hides the button entirely. Both are
     * false when they are absent from the arguments.
     */
    boolean buyStatus;
    boolean disBuy;
    String url;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hyweb;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        url = bundle.getString("url");
        buyStatus = bundle.getBoolean("buyStatus");
        disBuy = bundle.getBoolean("disBuy");
    }

    @Override
    protected void initViews() {
        setupWebView();
    }

    //下载网页
    @SuppressLint("JavascriptInterface")
    public void setupWebView() {
        WebSettings settings = mWebView.getSettings();
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Hides the bar at 100 and otherwise shows it and sets its value. The null check
            // covers callbacks that arrive after unbind has cleared the views.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (myProgressBar != null) {
                    if (newProgress == 100) {
                        //加载完毕进度条消失
                        myProgressBar.setVisibility(View.INVISIBLE);
                    } else {
                        //更新进度
                        if (View.INVISIBLE == myProgressBar.getVisibility()) {
                            myProgressBar.setVisibility(View.VISIBLE);
                        }
                        myProgressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.setVerticalScrollbarOverlay(true);
        // JavaScript is enabled and the page scales to fit, using a wide viewport with overview
        // mode and allowing zoom without the on-screen zoom buttons.
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBlockNetworkImage(false);
        // Mixed content mode exists only from Lollipop onward, which is why the version check is
        // needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // The fragment itself is exposed to page scripts under the name "android".
        mWebView.addJavascriptInterface(this, "android");
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            // On a load error, the error panel replaces the web view.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (null != mWebView && null != jzcw) {
                    jzcw.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (null != zwtws) {
                    zwtws.setVisibility(View.GONE);
                }
            }

            // Each page start shows the loading overlay and the web view and hides the error
            // panel, so a reload after an error brings the page back. A NullPointerException from
            // unbound views is caught and printed.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    super.onPageStarted(view, url, favicon);
                    //加载网页开始显示加载界面
                    zwtws.setVisibility(View.VISIBLE);
                    jzcw.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        // When bought, the button shows grey "已购买"; otherwise it shows red "立即购买".
        columnDetailsWebBuy.setText(buyStatus ? "已购买" : "立即购买");
        columnDetailsWebBuy.setTextColor(Color.parseColor(buyStatus ? "#999999" : "#e51d24"));
        columnDetailsWebBuy.setVisibility(disBuy ? View.GONE : View.VISIBLE);
        // The hosting activity must be an HYColumnDetailsActivity, or the cast fails. A detached
        // fragment, whose activity is null, ignores the tap.
        columnDetailsWebBuy.setOnClickListener(view -> {
            HYColumnDetailsActivity activity = (HYColumnDetailsActivity) getActivity();
            if (null != activity)
                activity.onBuyClick();
        });
    }

    /**
     * Only the http and https schemes count, compared without regard to case. A null url, or a url
     * without a scheme, returns false.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Loads the given url and sets the button to the grey bought label, without changing its
     * visibility or buyStatus.
     */
    public void loadUrlAndMarkPurchased(String url) {
        mWebView.loadUrl(url);
        columnDetailsWebBuy.setText("已购买");
        columnDetailsWebBuy.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * No presenter is used.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
