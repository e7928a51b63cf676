/*
 * Shows a fixed data page in a WebView with JavaScript enabled. Links clicked on the page open in
 * the same WebView instead of leaving the app.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.albefen.jiuducaijing.R;

/**
 * 数据页面
 */
public class DataFragment extends Fragment {
    private View contentView;
    private WebView web_consult_details;
    String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_data, container, false);
        web_consult_details = (WebView) contentView.findViewById(R.id.web_consults_details);
        web_consult_details.getSettings().setJavaScriptEnabled(true);
        url = "http://api.data.example/index.php/Home/Index/ninedata";
        // Loading starts before init() installs the client, but both run in one pass on the main
        // thread, so later link clicks still reach the client.
        web_consult_details.loadUrl(url);
        init();
        return contentView;
    }

    private void init() {
        web_consult_details.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//跳转到url
                return true;
            }
        });
    }
}
