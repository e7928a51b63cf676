/*
 * Shows a web page for a room in a WebView. initViews calls loadPage, which reads the url, title
 * and room code extras, shows the title, turns on JavaScript and zoom, and exposes the activity to
 * page scripts. It then loads the url with the room, token and app parameters appended. The page
 * can close the screen through closeWin, and the back control also closes it.
 */
package com.albefen.jiuducaijing.live.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.utils.LogUtils;

public class HYDailyTasksActivity extends BaseActivity {


    @BindView(R.id.view_title)
    TextView viewTitle;
    @BindView(R.id.web_consults_details)
    WebView webConsultsDetails;
    String url;
    String title;
    String roomCode;
    @Override
    protected void initViews() {
        loadPage();
    }
    /**
     * The intent must carry extras. If the title extra is absent, the header keeps its layout text
     * and long presses are always consumed.
     */
    public void loadPage() {
        Bundle bundleExtra = getIntent().getExtras();
        url = bundleExtra.getString("url");
        title = bundleExtra.getString("title");
        roomCode = bundleExtra.getString("roomcode");
        if (title != null){
            viewTitle.setText(title);
        }
        WebSettings settings = webConsultsDetails.getSettings();
        //设置WebView属性，运行执行js脚本
        webConsultsDetails.setVerticalScrollbarOverlay(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);//适配屏幕
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        // Page scripts call closeWin as android.closeWin(). Only methods marked
        // @JavascriptInterface can be reached from the page.
        webConsultsDetails.addJavascriptInterface(this,"android");
        // Long presses are consumed on every page except the content details page
        webConsultsDetails.setOnLongClickListener(v -> {
            if (title != null && "内容详情".equals(title)){
                return false;
            }else {
                return true;
            }
        });
        // The query is started with '?', so the url extra should carry no query of its own. For
        // example, url U, room R and token K load U?roomcode=R&accesstoken=K followed by the fixed
        // appType and versionCode pairs.
        webConsultsDetails.loadUrl(url + "?roomcode=" +roomCode + "&accesstoken=" + UserInfo.getPerson().getToken() + "&appType=2&versionCode=3.2.28");
        LogUtils.logVerbose("webConsultsDetails",url + "?roomcode=" +roomCode);
        setupWebClient();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_tasks;
    }
    @JavascriptInterface
    public void closeWin() {
        finish();
    }
    /**
     * Returning true after loading the url here keeps every link the page follows inside this
     * WebView instead of handing it to another app.
     */
    private void setupWebClient() {
        webConsultsDetails.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
    @OnClick(R.id.view_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                finish();
                break;
        }
    }

}
