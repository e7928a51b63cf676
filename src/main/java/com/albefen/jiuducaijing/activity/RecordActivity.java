/*
 * Shows a web page in a WebView, with the access token from AppApplication.cachedName appended to
 * its query, and a back control that finishes the activity. A WebViewClient keeps every navigation
 * inside the same WebView. It also rewrites three known page addresses into their token-bearing
 * endpoints.
 */
package com.albefen.jiuducaijing.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.R;

public class RecordActivity extends FragmentActivity {

    @BindView(R.id.fallback_1)
    LinearLayout fallback1;
    @BindView(R.id.record)
    WebView record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // Binding must follow setContentView, because record and fallback1 are used immediately
        // below.
        ButterKnife.bind(this);
        WebSettings settings1 = record.getSettings();
        record.setVerticalScrollbarOverlay(true);
        // JavaScript is on, and pages are laid out at their wide viewport and zoomed out to fit.
        // Pinch zoom works while the on-screen zoom buttons stay hidden.
        settings1.setJavaScriptEnabled(true);
        settings1.setUseWideViewPort(true);
        settings1.setLoadWithOverviewMode(true);
        settings1.setBuiltInZoomControls(true);
        settings1.setSupportZoom(true);
        settings1.setDisplayZoomControls(false);
        // MainActivity.requestAccessToken fills cachedName. While it is still null, the query
        // carries the text null.
        String urlRecord = "https://www.finance-live.example/Appfinace/chz?accesstoken=" + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4";
        record.loadUrl(urlRecord);
        record.setWebViewClient(new WebViewClient(){
            // Matches the exact requested address. The three known html pages are swapped for
            // their token-bearing counterparts, and anything else is loaded unchanged. Returning
            // true means the WebView does not load the original url itself, so only the loadUrl
            // here takes effect.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                switch (url){
                    case "http://www.finance-live.example/Appfinace/sendgift.html":
                        String sendgift = "https://www.finance-live.example/Appfinace/sendgift?accesstoken=" + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4";
                        view.loadUrl(sendgift);
                        break;
                    case "http://www.finance-live.example/Appfinace/getgift.html":
                        String getgift = "https://www.finance-live.example/Appfinace/getgift?accesstoken=" + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4";
                        view.loadUrl(getgift);
                        break;
                    case "http://www.finance-live.example/Appfinace/chz.html":
                        String chz = "https://www.finance-live.example/Appfinace/chz?accesstoken=" + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4";
                        view.loadUrl(chz);
                        break;
                    default:
                        view.loadUrl(url);
                        break;
                }
                return true;
            }
        });
    }

    @OnClick(R.id.fallback_1)
    public void onClick() {
        finish();
    }
}
