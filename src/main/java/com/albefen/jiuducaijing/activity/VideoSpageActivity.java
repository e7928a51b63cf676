/*
 * Shows the video section: a tab strip of category titles over a pager with one
 * WonderfulVideoFragment per category. onCreate binds the views and starts fetchVideoTypes, which
 * requests the category list through OkHttp. The network callback never touches views; it posts to
 * handler, which runs on the thread that created the activity. A successful reply stores the
 * categories in videoList and then builds the indicator and the pager from it in the same order,
 * while a network failure swaps the content for a placeholder image.
 */
package com.albefen.jiuducaijing.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.Bean.TVideo;
import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.FragmentView.WonderfulVideoFragment;
import com.albefen.jiuducaijing.MyAdapter.MyRimPagerAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.ThreadPool.ThreadPoolManager;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.StatusBarUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * des:精彩视频
 */
public class VideoSpageActivity extends FragmentActivity {

    @BindView(R.id.out_log)
    LinearLayout outLog;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    /**
     * Filled only by handler message 1; initIndicator and initPager both read it and assume it is
     * non-null, so they must not run before that message arrives.
     */
    private List<TVideo> videoList;
    MyRimPagerAdapter pagerAdapter = null;
    /**
     * Holds one fragment per category in videoList order, so pager position i shows category i.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.video)
    LinearLayout video;
    @BindView(R.id.zwgz_attention)
    ImageView zwgzAttention;
    StringBuffer apiUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_spage);
        StatusBarUtils.setColor(this, R.color.black);

        // Binding has to follow setContentView, because it looks up ids in the inflated layout,
        // and precede the fetch, whose results write to viewPager, video and zwgzAttention.
        ButterKnife.bind(this);
        apiUrl = new StringBuffer(StartMainActivity.baseUrl);
        apiUrl.append("Api/TVideo/getcattypeid");
        fetchVideoTypes(apiUrl.toString());
    }

    /**
     * 获取视频页的类型
     */
    public void fetchVideoTypes(final String url) {


        // The pool task only builds the client and enqueues the call; OkHttp then delivers
        // onFailure or onResponse on its own background thread, which is why results go through
        // the handler.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A fresh client is built per call, with connect and read timeouts of 8000 ms
                // each, so a stalled server ends in onFailure after about eight seconds in either
                // phase.
                OkHttpClient client = new OkHttpClient.Builder().connectTimeout(8000, TimeUnit.MILLISECONDS).readTimeout(8000, TimeUnit.MILLISECONDS).build();
                Request request = new Request.Builder().url(url).build();
                //发送请求
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.logDebug("ChoiceFragment", "请求失败");
                        // Message 4 tells the UI thread to hide the video area and show the
                        // placeholder image.
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {

                            String ress = response.body().string();
                            JSONObject jsonObject = new JSONObject(ress);
                            String code = jsonObject.getString("code");
                            LogUtils.logDebug("msgs", "" + ress);
                            // Only a code of "200" leads to a message. Any other code sends
                            // nothing, and a parse error is caught below and only printed, so in
                            // both cases the screen keeps whatever it shows.
                            if ("200".equals(code)) {
                                String result = jsonObject.getString("result");
                                // The anonymous TypeToken subclass carries the full
                                // ArrayList<TVideo> type, so Gson builds TVideo objects instead of
                                // generic maps.
                                ArrayList<TVideo> tVideo = new Gson().fromJson(result, new TypeToken<ArrayList<TVideo>>() {
                                }.getType());
                                Message message = new Message();
                                message.what = 1;
                                message.obj = tVideo;
                                handler.sendMessage(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    /**
     * Created while the activity is constructed, so it is tied to that thread's looper and
     * handleMessage runs there, where view changes are allowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1://类型
                    videoList = (List<TVideo>) msg.obj;
                    initIndicator();
                    initPager();
                    break;
                case 4:
                    // With no categories to show, the list area is hidden and the zwgz_attention
                    // image takes its place.
                    video.setVisibility(View.GONE);
                    zwgzAttention.setVisibility(View.VISIBLE);
                default:
                    break;
            }
        }
    };

    private void initIndicator() {

        WindowManager wm = (WindowManager) this.getSystemService(this.WINDOW_SERVICE);
        // An empty videoList gives no titles. The screen width is split evenly across the
        // categories: a 1080-pixel display with 4 categories gives 270 pixels per title.
        final int itemWidth = videoList.isEmpty() ? 0 : wm.getDefaultDisplay().getWidth() / videoList.size();
        MagicIndicator indicator = (MagicIndicator) findViewById(R.id.indicator_video);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return videoList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setWidth(itemWidth);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);

                simplePagerTitleView.setText(videoList.get(index).getCatname());

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager to the same index, which lines up
                        // because initPager adds fragments in videoList order.
                        viewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.RED);
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Linking the indicator to viewPager makes it follow page changes; this happens before
        // initPager sets the adapter.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * 设置条目宽度
     *
     * @param width
     * @param view
     */
    public void setViewWidth(int width, View view) {
        // The view must already carry layout params, for example from being inflated in a parent;
        // the width is in pixels and replaces whatever width it had.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * 初始化pager
     */
    public void initPager() {

        viewPager.setScanScroll(true);
        for (int i = 0; i < videoList.size(); i++) {
            WonderfulVideoFragment textFragment = new WonderfulVideoFragment();
            Bundle bundle = new Bundle();
            // Each fragment gets its category id under the "type" key; with three categories the
            // pager ends up with three fragments carrying those three ids.
            bundle.putString("type", videoList.get(i).getCatid());
            textFragment.setArguments(bundle);
            fragments.add(textFragment);
        }
        //将Fragment集合传到适配器中
        pagerAdapter = new MyRimPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Wired by the generated binding to the out_log view; it just closes this screen.
     */
    @OnClick(R.id.out_log)
    public void onClick() {
        finish();
    }
}
