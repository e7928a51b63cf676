/*
 * Shows the signed-in user's transaction records in a full-screen WebView. initViews sets the
 * title, sets the WebView up for JavaScript, a wide viewport and pinch zoom without on-screen
 * controls, and loads the records page with the user's access token in the query string. A
 * WebViewClient swaps three fixed page addresses for token-bearing endpoints and loads every other
 * link in the same view. Resume and pause each send a tracking event, and onDestroy detaches and
 * destroys the WebView before the activity goes away.
 */
package com.albefen.jiuducaijing.activity.buy;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.dbmodel.UserInfo;

public class HYRecordActivity extends BaseActivity {

    private static final String TITLE = "交易记录";
    @BindView(R.id.tv_quiz_record_title)
    TextView mTitleTv;
    @BindView(R.id.fallback_1)
    LinearLayout fallback1;
    @BindView(R.id.record)
    WebView record;

    @Override
    protected void initViews() {
        initWebView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }


    @OnClick(R.id.fallback_1)
    public void onClick() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause, where only the first argument differs, so the two calls
        // bracket the time the screen is visible.
        BuriedPointTracker.sendBuriedPoint(1,1,14);
    }


    @Override
    protected void onPause() {
        super.onPause();
        BuriedPointTracker.sendBuriedPoint(2,1,14);
    }

    public void initWebView(){

        mTitleTv.setText(TITLE);

        WebSettings settings = record.getSettings();

        //设置垂直滚动条是否有叠加样式
        record.setVerticalScrollbarOverlay(true);
        //支持js
        settings.setJavaScriptEnabled(true);

        //使用宽视口
        settings.setUseWideViewPort(true);

        //设置是否加载完成时候调整到适合的比例。
        settings.setLoadWithOverviewMode(true);

        //是否使用内置的缩放机制
        settings.setBuiltInZoomControls(true);
        //是否支持缩放，这个不设置为true，上面的不起作用
        settings.setSupportZoom(true);
        //是否使用显示缩放控件。
        settings.setDisplayZoomControls(false);

        // The token is read from UserInfo at load time, so the page opens as whoever is signed in
        // now. This first load does not pass through the client set below, because
        // shouldOverrideUrlLoading is not called for loadUrl itself.
        record.loadUrl("https://www.portal.example/appfinace/consume?accesstoken="+ UserInfo.getPerson().getToken() +"&appType=2&versionCode=3.2.28");

        record.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Matching is by exact string, so a link that carries a query string or fragment
                // falls to default and is loaded unchanged. The three matched pages are swapped
                // for endpoints that carry a token read fresh from UserInfo.
                switch (url){
                    case  "https://www.portal.example/Appfinace/getgift.html":
                        view.loadUrl("https://www.portal.example/Appfinace/getgift?accesstoken="+ UserInfo.getPerson().getToken() +"&appType=2&versionCode=3.2.28");
                        break;
                    case  "https://www.portal.example/Appfinace/sendgift.html":
                        view.loadUrl("https://www.portal.example/Appfinace/sendgift?accesstoken="+ UserInfo.getPerson().getToken() +"&appType=2&versionCode=3.2.28");
                        break;
                    case  "https://www.portal.example/Appfinace/chz.html":
                        view.loadUrl("https://www.portal.example/appfinace/consume?accesstoken="+ UserInfo.getPerson().getToken() +"&appType=2&versionCode=3.2.28");
                        break;
                    default:
                        view.loadUrl(url);
                }

                // Returning true tells the WebView not to load the original URL itself, since
                // every branch above has already started its own load.
                return true;
            }

        });
    }

    @Override
    protected void onDestroy() {

        // The WebView is taken out of its parent and cleared of child views before destroy, and
        // super.onDestroy runs only after that.
        if (record != null) {
            ViewParent parent = record.getParent();
            ((ViewGroup) parent).removeView(record);
            record.removeAllViews();
            record.destroy();
        }
        super.onDestroy();

    }
}
