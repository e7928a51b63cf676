/*
 * Fetches a list of video categories from a remote endpoint when the screen is created and turns
 * it into a tab strip with one paged fragment per category. requestCategories sends the HTTP GET,
 * reads the JSON envelope by its code field and posts the parsed list to the handler. The handler
 * then builds the indicator and the pager from the shared videoCategories field. A failed request
 * instead swaps the video area for the zwgzAttention view. Tapping a tab moves the pager, swiping
 * the pager moves the indicator through ViewPagerHelper, and out_log closes the activity.
 */
package com.albefen.jiuducaijing.FindModule.Second.SchoolModule;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.Bean.TVideo;
import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.FindModule.Second.VideoModule.view.WonderfulVideoFragment;
import com.albefen.jiuducaijing.MyAdapter.MyRimPagerAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.StatusBarUtils;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import okhttp3.Call;

import org.json.JSONObject;

public class SchoolListActivity extends AppCompatActivity {

    @BindView(R.id.out_log)
    LinearLayout outLog;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.video)
    LinearLayout video;
    @BindView(R.id.zwgz_attention)
    LinearLayout zwgzAttention;


    /**
     * Loading dialog handed to the token requester when the server answers 404.
     */
    public LoadingDialog sessionHelper;
    MyRimPagerAdapter pagerAdapter = null;
    /**
     * Built once in onCreate. It is only used to join the request URL from its parts.
     */
    StringBuffer apiUrl;
    /**
     * Set only by the handler's message 1, then read by setupIndicator, the title adapter and
     * setupViewPager. Both builders must therefore run after this field is assigned.
     */
    private List<TVideo> videoCategories;
    /**
     * Grows by one fragment per category each time setupViewPager runs; it is never cleared here.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * A Handler created without a Looper argument binds to the thread that constructs it, here the
     * main thread during activity construction, so the view work below runs on the UI thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){

                // Message 1 carries the parsed category list in obj. The indicator is built before
                // the pager, and both read the field set here.
                case 1:
                List<TVideo> categories = (List<TVideo>) msg.obj;
                    SchoolListActivity.this.videoCategories = categories;

                    setupIndicator();
                    setupViewPager();
                    break;
                // Message 4 is sent only from onError: the video area is hidden and the
                // zwgzAttention view is shown in its place.
                case 4:
                    video.setVisibility(View.GONE);
                    zwgzAttention.setVisibility(View.VISIBLE);
                    break;

                default:

                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_spage);

        //设置 Android 状态栏的颜色
        StatusBarUtils.setColor(this, R.color.black, 0);
        // Binding must follow setContentView because ButterKnife looks up the annotated ids in the
        // inflated layout. The handler later uses video and zwgzAttention, which are assigned
        // here.
        ButterKnife.bind(this);
        sessionHelper = new LoadingDialog(this);

        // The URL is the API base, then the category path, then a versionCode query parameter.
        apiUrl = new StringBuffer("http://api.finance.example/");
        apiUrl.append("Api/TVideo/getcattypeid?versionCode=");
        apiUrl.append("2.2.4");

        requestCategories(apiUrl.toString());


    }

    /**
     * Issues the GET asynchronously and returns at once; the outcome arrives in one of the two
     * callbacks below.
     */
    public void requestCategories(String url) {

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        handler.sendEmptyMessage(4);
                    }
                    @Override
                    public void onResponse(String s, int i) {
                        JSONObject object;
                        try {
                            object = new JSONObject(s);
                            // The envelope carries its status as a string code, so each branch
                            // compares string literals. "200" yields data, "404" triggers a token
                            // request, "4000" is ignored, and any other code shows the server's
                            // msg.
                            String code = object.getString("code");
                            LogUtils.logDebug("msgs", "" + s);
                            if ("200".equals(code)) {
                                String result = object.getString("result");
                                Gson gson = new Gson();
                                // TypeToken keeps the generic element type, so Gson builds TVideo
                                // objects rather than generic maps.
                                ArrayList<TVideo> courseListBeen = gson.fromJson(result, new TypeToken<ArrayList<TVideo>>() {
                                }.getType());

                                // Posted as a message rather than applied directly, so the list
                                // reaches the views through the handler.
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = courseListBeen;

                                handler.sendMessage(msg);

                            } else if ("404".equals(code)) {
                                AccessTokenRequester tokenRequester = new AccessTokenRequester();
                                // On 404 a new access token is requested with the loading dialog;
                                // the category request itself is not repeated here.
                                tokenRequester.request(SchoolListActivity.this, "http://api.finance.example/Api/TAccount/accesstoken?versionCode=2.2.4", sessionHelper);
                            } else if ("4000".equals(code)) {
                            } else {
                                String msg = object.getString("msg");
                                ToastUtils.show(SchoolListActivity.this,"" + msg);
                                LogUtils.logDebug("The_message", msg + "||" + code);
                            }
                        } catch (Exception e) {

                            // Any parse failure, such as a missing code field or a result that is
                            // not an array, is only printed, which leaves the screen without tabs
                            // or pages.
                            e.printStackTrace();
                        }
                    }
                })
        ;
    }

    private void setupIndicator() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int itemWidth=0;
        if (videoCategories != null && !videoCategories.isEmpty()) {
            // Each tab gets an equal share of the display width in pixels. For example, a 1080 px
            // display with 4 categories gives 270 px per title, and integer division drops any
            // remainder. A null or empty list skips the whole setup, so the division never sees
            // zero.
            itemWidth = wm.getDefaultDisplay().getWidth() / videoCategories.size();
            MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.indicator_video);
            CommonNavigator commonNavigator = new CommonNavigator(this);
            // Copied to a final local so the anonymous adapter can capture it.
            final int finalItemWidth = itemWidth;
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return videoCategories.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                    // The colour-transition title fades between gray and black as the pager
                    // scrolls, and the badge view wraps it.
                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setWidth(finalItemWidth);
                    simplePagerTitleView.setNormalColor(Color.GRAY);
                    simplePagerTitleView.setSelectedColor(Color.BLACK);
                    if (videoCategories != null) {
                        try {
                            simplePagerTitleView.setText(videoCategories.get(index).getCatname());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // index is captured per title, so a tap jumps the pager to that
                            // category's page.
                            viewPager.setCurrentItem(index);
                        }
                    });
                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                    return badgePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                    linePagerIndicator.setColors(Color.RED);
                    return linePagerIndicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            // ViewPagerHelper forwards the pager's page-change events to the indicator, so the red
            // line follows swipes.
            ViewPagerHelper.bind(magicIndicator, viewPager);
        }
    }

    /**
     * 设置视图的宽
     *
     * @param width
     * @param view
     */
    public void setViewWidth(int width, View view) {
        // Changes only the width in the view's existing layout params and reapplies them, so the
        // view must already have layout params.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    public void setupViewPager() {
        try {
            viewPager.setScanScroll(true);

            // Creates one WonderfulVideoFragment per category, in list order, each receiving its
            // category's catid under "type". Page i therefore matches tab i.
            for (int i = 0; i < videoCategories.size(); i++) {
                WonderfulVideoFragment fragment = new WonderfulVideoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", videoCategories.get(i).getCatid());
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }

            // The adapter receives the shared fragments list together with the support fragment
            // manager.
            pagerAdapter = new MyRimPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);

        } catch (Exception ex) {
            // Failures while building pages, such as a null list, are printed and leave the pager
            // without an adapter.
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Bound to out_log by the view binding; it simply closes this screen.
     */
    @OnClick(R.id.out_log)
    public void onClick() {
        finish();
    }
}
