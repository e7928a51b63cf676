/*
 * Shows a quiz page in a WebView. initViews calls loadQuiz, which reads the url and title extras,
 * shows the title, enables JavaScript and zoom, and loads the page, adding token and app
 * parameters except for one fixed title. Links stay inside the same WebView. Both the back control
 * and the system back key step back through the page history and close the screen only when no
 * history is left. onDestroy detaches and destroys the WebView.
 */
package com.albefen.jiuducaijing.live.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.utils.LogUtils;

public class HYQuizWebActivity extends BaseActivity {


    @BindView(R.id.fallback_1)
    LinearLayout fallback1;
    @BindView(R.id.record)
    WebView record;
    @BindView(R.id.tv_quiz_record_title)
    TextView mTvQuizRecordTitle;

    private String quizUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initViews() {
        loadQuiz();


    }

    @OnClick(R.id.fallback_1)
    public void onClick() {
        if (record.canGoBack()) {
            record.goBack();
        } else {
            finish();
        }
    }


    public void loadQuiz() {
        Bundle bundle = getIntent().getExtras();
        // Missing extras fall back to empty strings, so neither setText nor the title comparison
        // receives null.
        quizUrl = bundle.getString("url", "");
        String title = bundle.getString("title", "");
        mTvQuizRecordTitle.setText(title);
        WebSettings settings = record.getSettings();
        record.setVerticalScrollbarOverlay(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);//适配屏幕
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        String extralParams = "?accesstoken=" + UserInfo.getPerson().getToken() + "&appType=2&versionCode=3.2.28";
        String loadingUrl = quizUrl + extralParams;
        // For this exact title the url loads untouched. For any other title, url U with token K
        // loads U?accesstoken=K plus the fixed appType and versionCode pairs.
        if ("玩法介绍".equals(title)) {
            loadingUrl = quizUrl;
        }
        record.loadUrl(loadingUrl);
        LogUtils.logVerbose("quiz", quizUrl);
        setupWebClient();
    }

    private void setupWebClient() {
        record.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (record != null) {
            // The WebView is removed from its parent before destroy() because a WebView has to be
            // out of the view tree when it is destroyed.
            ViewGroup viewGroup = (ViewGroup) record.getParent();
            viewGroup.removeView(record);
            record.removeAllViews();//销毁WebView里申请的一些资源
            record.destroy();//销毁WebView
        }
        super.onDestroy();
    }

    /**
     * Uses the same rule as the fallback control, so both ways out behave alike.
     */
    @Override
    public void onBackPressed() {
        if (record.canGoBack()) {
            record.goBack();
        } else {
            finish();
        }
    }
}
