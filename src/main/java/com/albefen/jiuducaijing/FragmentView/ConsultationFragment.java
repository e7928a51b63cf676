/*
 * Shows a news screen: a banner ViewPager that turns pages by itself above a list of posts, both
 * inside a pull-to-refresh scroll view. Page and banner requests run on new background threads,
 * parse the JSON "result" field with Gson and post the data to handler1 under a message code.
 * handler1 then updates the views on its looper. Pull-down reloads page 1 and the banners, and
 * pull-up appends the page in currentIndex. Each pull arms an 8-second timeout that posts code 67,
 * and a successful load posts code 33, which clears isScrollview and cancels the timeout. The
 * list's height is set by hand so that every row shows inside the scroll view.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.albefen.jiuducaijing.Activity.IssueDetailsActivity;
import com.albefen.jiuducaijing.Class.ConsultationBanner;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.Class.News;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.MyAdapter.Adapter_news_main;
import com.albefen.jiuducaijing.MyAdapter.MyPagerAdapetrss;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.albefen.jiuducaijing.util.TokenTime;
import com.squareup.okhttp.Response;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class ConsultationFragment extends Fragment {
    private ListView listView1;
    /**
     * Layout params reused by setListViewHeight each time it resizes the list.
     */
    ViewGroup.LayoutParams  params;
    /**
     * True while a pull refresh is waiting for data. The timeout task posts 67 only while this is
     * true, and code 33 sets it to false.
     */
    boolean isScrollview=true;
    private LinearLayout  progress_news;
    private TextView market_news_ex;
    private ProgressBar  market_news_pro;
    /**
     * Pages given to the banner pager adapter. advertisement creates a new list and handler case 2
     * fills it, so each banner load starts with no pages.
     */
    private ArrayList<View> views;     //存放View的集合
    /**
     * Five banner page layouts, inflated once in initKey and filled again on every banner load.
     */
    private View view1, view2, view3,view4,view5;
    private ViewPager vp;           //声明一个ViewPager对象
    /**
     * refreshTimerTask and timer2 make up the one-shot refresh timeout; timer drives the banner
     * rotation.
     */
    TimerTask refreshTimerTask;
    Timer timer2;
    Timer timer;
    private Adapter_news_main       news_main;
    My_SQLiteToken my_sqLiteToken;
    /**
     * Message codes for handler1: NEWS_GOLD2 means the HTTP request failed, NEWS_GOLD3 replaces
     * the list with page 1, and NEWS_GOLD4 appends a later page.
     */
    public static final int NEWS_GOLD1=10;
    public static final int NEWS_GOLD2=11;
    public static final int NEWS_GOLD3=12;
    public static final int NEWS_GOLD4=13;
    /**
     * Index of the next banner page to show. Each rotation tick sends it as the message code, and
     * onPageSelected overwrites it when the user swipes.
     */
    public  int num = 0;
    /**
     * Last valid banner index. It starts at 4 for five pages and is set to banner count minus one
     * when banners arrive.
     */
    public int nums=4;
    private PullToRefreshScrollView info_scrollview;
    private View contentView;
    /**
     * Holds only the most recently started page-load thread.
     */
    Thread newsLoadThread;
    /**
     * Created without a Looper argument, so it runs on the looper of the thread that creates the
     * fragment.
     */
    Handler handler3 = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A tick is acted on only if it still carries the current num. Suppose num was 2 when
            // the tick was sent and a swipe set it to 3 before the tick was handled: that tick is
            // dropped.
            if (msg.what==num) {
                vp.setCurrentItem(num);//切换当前显示的图片
                num++;
                // Wraps the rotation. With nums = 4, pages 0 to 4 are shown and then num returns
                // to 0, so the next tick goes back to the first page.
                if(num>nums){num=0;}
            }
        }
    };
    /**
     * Single-thread executor passed to TokenTime when the server answers with code 404.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * The News items the list adapter shows. Item clicks index into this same field.
     */
    private ArrayList arrayList = new ArrayList();
    /**
     * Applies the load results on the main thread. It also ends or times out pull refreshes and
     * starts token renewal.
     */
    private Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    market_news_pro.setVisibility(View.GONE);
                    ToastUtils.showToast(getActivity().getApplicationContext(), "网络异常,请求失败~");
                    break;
                case NEWS_GOLD1:
                    arrayList.clear();//清空arrayList原有内容
                    ArrayList arrayListother = (ArrayList) msg.obj;
                    arrayList.addAll(arrayListother);
                    progress_news.setVisibility(View.GONE);
                    news_main.notifyDataSetChanged();
                    setListViewHeight(listView1);
                    break;
                case NEWS_GOLD2:
                    // Sent when the HTTP response is not successful. It hides the spinner and
                    // shows the error text.
                    market_news_pro.setVisibility(View.GONE);
                    market_news_ex.setVisibility(View.VISIBLE);
                    break;
                case NEWS_GOLD3:
                    // Page 1 replaces the field with a new list, so a new adapter is built over
                    // it. The click handler reads the field, which keeps positions in step with
                    // the rows.
                    arrayList = (ArrayList) msg.obj;
                    progress_news.setVisibility(View.GONE);
                    news_main = new Adapter_news_main(arrayList,getActivity());
                    // Keeps the list from taking focus inside the scroll view, and the next lines
                    // return the scroll view to the top.
                    listView1.setFocusable(false);
                    listView1.setAdapter(news_main);
                    info_scrollview.scrollTo(0,0);//数据改变scrollView的滚动位置还原（除非指定）
                    // Runs after setAdapter, so every row of the new data is measured.
                    setListViewHeight(listView1);


                    break;
                case NEWS_GOLD4:
                    // Appends a later page to the current list. The adapter is built here if no
                    // first page has set one yet. The list is then measured again: for example, 10
                    // rows plus 10 new ones gives a height for 20 rows.
                    ArrayList arrayList1 = (ArrayList) msg.obj;
                    for (int i = 0; i < arrayList1.size(); i++) {
                        arrayList.add(arrayList1.get(i));
                    }
                    if (news_main == null) {
                        news_main = new Adapter_news_main(arrayList,getActivity());
                        listView1.setFocusable(false);
                        listView1.setAdapter(news_main);
                    }
                    news_main.notifyDataSetChanged();
                    setListViewHeight(listView1);

                    break;
                case 2:
                    // Banner list from defaultGolds. nums becomes size minus one, so 3 banners
                    // give nums = 2 and the rotation cycles through 0, 1, 2. An empty list leaves
                    // nums unchanged.
                    ArrayList<ConsultationBanner> arrayList1s = (ArrayList<ConsultationBanner>) msg.obj;
                    if (arrayList1s != null) {
                        if (arrayList1s.size() >= 1) {
                            nums = arrayList1s.size() - 1;
                        }
                        // Each page layout has its own row of vp_dot views. For fewer than five
                        // banners, the dots past the count are hidden on every page used. For 4
                        // banners, vp_dot5 is hidden on four pages; for 2 banners, vp_dot3 to
                        // vp_dot5 are hidden on two pages.
                        switch (arrayList1s.size()) {
                            case 5:

                                ImageView vp_main1 = (ImageView) view1.findViewById(R.id.vp_main);
                                TextView vp_text1 = (TextView) view1.findViewById(R.id.vp_text);
                                jxtup(arrayList1s, 0, vp_main1, vp_text1);
                                views.add(view1);
                                ImageView vp_main2 = (ImageView) view2.findViewById(R.id.vp_main);
                                TextView vp_text2 = (TextView) view2.findViewById(R.id.vp_text);
                                jxtup(arrayList1s, 1, vp_main2, vp_text2);
                                views.add(view2);
                                ImageView vp_main3 = (ImageView) view3.findViewById(R.id.vp_main);
                                TextView vp_text3 = (TextView) view3.findViewById(R.id.vp_text);
                                jxtup(arrayList1s, 2, vp_main3, vp_text3);
                                views.add(view3);
                                ImageView vp_main4 = (ImageView) view4.findViewById(R.id.vp_main);
                                TextView vp_text4 = (TextView) view4.findViewById(R.id.vp_text);
                                jxtup(arrayList1s, 3, vp_main4, vp_text4);
                                views.add(view4);
                                ImageView vp_main5 = (ImageView) view5.findViewById(R.id.vp_main);
                                TextView vp_text5 = (TextView) view5.findViewById(R.id.vp_text);
                                jxtup(arrayList1s, 4, vp_main5, vp_text5);
                                views.add(view5);
                                break;
                            case 4:
                                TextView vp_dot42 = (TextView) view1.findViewById(R.id.vp_dot5);
                                vp_dot42.setVisibility(View.GONE);
                                TextView vp_dot422 = (TextView) view2.findViewById(R.id.vp_dot5);
                                vp_dot422.setVisibility(View.GONE);
                                TextView vp_dot423 = (TextView) view3.findViewById(R.id.vp_dot5);
                                vp_dot423.setVisibility(View.GONE);
                                TextView vp_dot424 = (TextView) view4.findViewById(R.id.vp_dot5);
                                vp_dot424.setVisibility(View.GONE);
                                ImageView vp_main41 = (ImageView) view1.findViewById(R.id.vp_main);
                                TextView vp_text41 = (TextView) view1.findViewById(R.id.vp_text);
                                jxtup(arrayList1s, 0, vp_main41, vp_text41);
                                views.add(view1);
                                ImageView vp_main42 = (ImageView) view2.findViewById(R.id.vp_main);
                                TextView vp_text42 = (TextView) view2.findViewById(R.id.vp_text);
                                jxtup(arrayList1s, 1, vp_main42, vp_text42);
                                views.add(view2);
                                ImageView vp_main43 = (ImageView) view3.findViewById(R.id.vp_main);
                                TextView vp_text43 = (TextView) view3.findViewById(R.id.vp_text);
                                jxtup(arrayList1s, 2, vp_main43, vp_text43);
                                views.add(view3);
                                ImageView vp_main44 = (ImageView) view4.findViewById(R.id.vp_main);
                                TextView vp_text44 = (TextView) view4.findViewById(R.id.vp_text);
                                jxtup(arrayList1s, 3, vp_main44, vp_text44);
                                views.add(view4);
                                break;
                            case 3:

                                ImageView vp_main31 = (ImageView) view1.findViewById(R.id.vp_main);
                                TextView vp_text31 = (TextView) view1.findViewById(R.id.vp_text);
                                TextView vp_dot33 = (TextView) view1.findViewById(R.id.vp_dot5);
                                TextView vp_dot32 = (TextView) view1.findViewById(R.id.vp_dot4);
                                vp_dot32.setVisibility(View.GONE);
                                vp_dot33.setVisibility(View.GONE);
                                TextView vp_dot332 = (TextView) view2.findViewById(R.id.vp_dot5);
                                TextView vp_dot322 = (TextView) view2.findViewById(R.id.vp_dot4);
                                vp_dot322.setVisibility(View.GONE);
                                vp_dot332.setVisibility(View.GONE);
                                TextView vp_dot333 = (TextView)view3.findViewById(R.id.vp_dot5);
                                TextView vp_dot323 = (TextView) view3.findViewById(R.id.vp_dot4);
                                vp_dot323.setVisibility(View.GONE);
                                vp_dot333.setVisibility(View.GONE);
                                jxtup(arrayList1s, 0, vp_main31, vp_text31);
                                views.add(view1);
                                ImageView vp_main32 = (ImageView) view2.findViewById(R.id.vp_main);
                                TextView vp_text32 = (TextView) view2.findViewById(R.id.vp_text);
                                jxtup(arrayList1s, 1, vp_main32, vp_text32);
                                views.add(view2);
                                ImageView vp_main33 = (ImageView) view3.findViewById(R.id.vp_main);
                                TextView vp_text33 = (TextView) view3.findViewById(R.id.vp_text);
                                jxtup(arrayList1s, 2, vp_main33, vp_text33);
                                views.add(view3);

                                break;
                            case 2:
                                ImageView vp_main21 = (ImageView) view1.findViewById(R.id.vp_main);
                                TextView vp_text21 = (TextView) view1.findViewById(R.id.vp_text);
                                TextView vp_dot24 = (TextView) view1.findViewById(R.id.vp_dot5);
                                TextView vp_dot23 = (TextView) view1.findViewById(R.id.vp_dot4);
                                TextView vp_dot22 = (TextView) view1.findViewById(R.id.vp_dot3);
                                vp_dot22.setVisibility(View.GONE);
                                vp_dot23.setVisibility(View.GONE);
                                vp_dot24.setVisibility(View.GONE);
                                TextView vp_dot242 = (TextView) view2.findViewById(R.id.vp_dot5);
                                TextView vp_dot232 = (TextView) view2.findViewById(R.id.vp_dot4);
                                TextView vp_dot222 = (TextView) view2.findViewById(R.id.vp_dot3);
                                vp_dot222.setVisibility(View.GONE);
                                vp_dot232.setVisibility(View.GONE);
                                vp_dot242.setVisibility(View.GONE);
                                jxtup(arrayList1s, 0, vp_main21, vp_text21);
                                views.add(view1);
                                ImageView vp_main22 = (ImageView) view2.findViewById(R.id.vp_main);
                                TextView vp_text22 = (TextView) view2.findViewById(R.id.vp_text);
                                jxtup(arrayList1s, 1, vp_main22, vp_text22);
                                views.add(view2);

                                break;
                            case 1:

                                ImageView vp_main11 = (ImageView) view1.findViewById(R.id.vp_main);
                                TextView vp_text11 = (TextView) view1.findViewById(R.id.vp_text);
                                TextView vp_dot5 = (TextView) view1.findViewById(R.id.vp_dot5);
                                TextView vp_dot4 = (TextView) view1.findViewById(R.id.vp_dot4);
                                TextView vp_dot3 = (TextView) view1.findViewById(R.id.vp_dot3);
                                TextView vp_dot2 = (TextView) view1.findViewById(R.id.vp_dot2);
                                vp_dot2.setVisibility(View.GONE);
                                vp_dot3.setVisibility(View.GONE);
                                vp_dot4.setVisibility(View.GONE);
                                vp_dot5.setVisibility(View.GONE);
                                jxtup(arrayList1s, 0, vp_main11, vp_text11);
                                views.add(view1);
                                break;
                            // No banners: no pages are added, and an adapter is still set over the
                            // empty views list.
                            case 0:

                                break;
                            // More than five banners: only the first five get pages, because just
                            // five page layouts exist.
                            default:
                                ImageView vp_main1s = (ImageView) view1.findViewById(R.id.vp_main);
                                TextView vp_text1s = (TextView) view1.findViewById(R.id.vp_text);
                                jxtup(arrayList1s, 0, vp_main1s, vp_text1s);
                                views.add(view1);
                                ImageView vp_main2s = (ImageView) view2.findViewById(R.id.vp_main);
                                TextView vp_text2s = (TextView) view2.findViewById(R.id.vp_text);
                                jxtup(arrayList1s, 1, vp_main2s, vp_text2s);
                                views.add(view2);
                                ImageView vp_main3s = (ImageView) view3.findViewById(R.id.vp_main);
                                TextView vp_text3s = (TextView) view3.findViewById(R.id.vp_text);
                                jxtup(arrayList1s, 2, vp_main3s, vp_text3s);
                                views.add(view3);
                                ImageView vp_main4s = (ImageView) view4.findViewById(R.id.vp_main);
                                TextView vp_text4s = (TextView) view4.findViewById(R.id.vp_text);
                                jxtup(arrayList1s, 3, vp_main4s, vp_text4s);
                                views.add(view4);
                                ImageView vp_main5s = (ImageView) view5.findViewById(R.id.vp_main);
                                TextView vp_text5s = (TextView) view5.findViewById(R.id.vp_text);
                                jxtup(arrayList1s, 4, vp_main5s, vp_text5s);
                                views.add(view5);
                                break;
                        }

                        // A new pager adapter is built for each banner load, after the views list
                        // is filled.
                        MyPagerAdapetrss myPagerAdapetrB = new MyPagerAdapetrss();
                        myPagerAdapetrB.setViews(views, arrayList1s, contentView.getContext());
                        vp.setAdapter(myPagerAdapetrB);


                    }
                    break;
                case 33:
                    // Sent after a successful page load, after the data message, so the rows are
                    // in place before the refresh indicator closes. Clearing isScrollview and
                    // stopping the timer keeps the timeout from firing later.
                    info_scrollview.onRefreshComplete();
                    isScrollview=false;
                    stopTimer();
                    break;
                case 25:
                    // The server answered with code 404. This calls TokenTime.initMarket with the
                    // access-token endpoint, the single-thread executor and the token database.
                    // The page itself is not requested again here.
                    TokenTime tokenTime = new TokenTime();
                    tokenTime.initMarket(MainActivity2.URL_NAME + "Api/User/accesstoken/username/userpwd/", executorService, my_sqLiteToken);
                    break;
                case 67:
                    // Timeout path, 8 seconds after a pull without a code 33. The view is checked
                    // for null before ending the refresh.
                    if (info_scrollview!=null)
                        info_scrollview.onRefreshComplete();
                    Toast.makeText(getActivity(), "刷新失败", Toast.LENGTH_SHORT).show();
                    stopTimer();
                    break;

            }
        }
    };

    /**
     * Chooses the URL in the refresh switches. At 0 they build the posts-page URL.
     */
    private int sums = 0;

    /**
     * Page number the next pull-up asks for. It starts at 2 because onCreateView loads page 1, and
     * pull-down sets it back to 2.
     */
    private int currentIndex = 2;

    /**
     * Only creates the timer and task when they are missing; it does not schedule them. Callers
     * schedule the task right after. A TimerTask can be scheduled only once, so stopTimer nulls
     * both to let the next call build fresh ones.
     */
    private void startTimer(){
        if(timer2==null){
            timer2=new Timer();//定时
        }

        if(refreshTimerTask==null){
            refreshTimerTask=new TimerTask(){
                public void run(){
                    // Posts the timeout only if no code 33 has cleared the flag in the meantime.
                    if(isScrollview){
                        handler1.sendEmptyMessage(67);
                    }
                }
            };
        }
    }
    boolean flag = true;
    /**
     * Cancels the timeout timer and task and nulls them, so startTimer creates new ones. Called on
     * success (33), on timeout (67) and in onDestroy.
     */
    private void stopTimer(){
        if(timer2 != null){
            timer2.cancel();
            timer2 = null;
        }

        if(refreshTimerTask != null){
            refreshTimerTask.cancel();
            refreshTimerTask = null;
        }
    }
    private ArrayList arrayList_list = new ArrayList();

    /**
     * initKey must run first, because the loads, advertisement and the click listener all use the
     * views it binds. The first page and the banners are then requested at once, without a pull.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_consultation, container, false);
        initKey(inflater);
        defaultGoldmain(MainActivity2.URL_NAME+"Api/Posts/getPostsPage/accesstoken/"+MainActivity.token+"/pageIndex/1");
        advertisement();
        my_sqLiteToken = new My_SQLiteToken(getActivity());


        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes arrayList directly, the list the adapter was given.
                News news=(News)arrayList.get(position);

                // The detail page URL ends with the post id. It is passed to IssueDetailsActivity
                // under the key "url", with the title under the key "title".
                String  url = MainActivity2.URL_NAME+"index.php/Home/Index/postdetail/aautoid/"+news.getId();

                Intent it = new Intent(getActivity(), IssueDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url",url);
                bundle.putString("title","内容详情");
                it.putExtras(bundle);
                startActivity(it);
            }
        });




        return contentView;
    }


    /**
     * Puts the scroll view into its refreshing state 1.5 seconds after the call, using a Handler
     * on the calling thread's looper.
     */
    public void AutomaticRefresh(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                info_scrollview.setRefreshing();
            }
        }, 1500);
    }
    /**
     * Loads page 1 on a new thread. For code "200" it posts NEWS_GOLD3 with the parsed list, then
     * 33. For code "404" with token_type "1" or "2" it posts 25. Other codes and exceptions post
     * nothing, so an open pull refresh ends only through the 8-second timeout. An unsuccessful
     * HTTP response posts NEWS_GOLD2.
     */
    public void defaultGoldmain(final String url) {
        newsLoadThread= new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    Log.d("TAG", response.isSuccessful() + "");
                    boolean is = response.isSuccessful();
                    if (is) {
                        String str = OkHttpMethod.getAsString(url);
                        JSONObject jsonObject = new JSONObject(str);
                        String code=jsonObject.getString("code");
                        if(code.equals("200")) {
                            String result = jsonObject.getString("result");
                            Message msg = new Message();
                            msg.what = NEWS_GOLD3;
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<News>>() {
                            }.getType();
                            // The TypeToken gives Gson the generic List<News> type, so the JSON
                            // array in "result" becomes a list of News objects.
                            ArrayList<News> arrayList = gson.fromJson(result, type);
                            msg.obj = arrayList;
                            handler1.sendMessage(msg);
                            handler1.sendEmptyMessage(33);
                        }else {
                            if(code.equals("404")){
                                if (MainActivity.token_type.equals("1")) {
                                    handler1.sendEmptyMessage(25);
                                }else if (MainActivity.token_type.equals("2")){
                                    handler1.sendEmptyMessage(25);
                                }

                            }
                        }
                    } else {
                        Message msg = new Message();
                        msg.what = NEWS_GOLD2;
                        handler1.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        newsLoadThread.start();


    }

    /**
     * Binds the fragment's views and inflates the five banner page layouts without a parent, so
     * the pager adapter can attach them later. It also sets up pull in both directions on the
     * scroll view.
     */
    public void initKey(LayoutInflater inflater){
        listView1=(ListView)contentView.findViewById(R.id.refresh_gold1);
        progress_news=(LinearLayout)contentView.findViewById(R.id.progress_news);
        market_news_ex=(TextView)contentView.findViewById(R.id.market_news_ex);
        market_news_pro=(ProgressBar)contentView.findViewById(R.id.market_news_pro);
        vp = (ViewPager) contentView.findViewById(R.id.ViewPagerAdn_fragment);
        view1 = inflater.inflate(R.layout.vp_head_z3, null);
        view2 = inflater.inflate(R.layout.vp_head_z4, null);
        view3 = inflater.inflate(R.layout.vp_head_z5, null);
        view4 = inflater.inflate(R.layout.vp_head_z6, null);
        view5 = inflater.inflate(R.layout.vp_head_z7, null);
        info_scrollview=(PullToRefreshScrollView)contentView.findViewById(R.id.info_scrollview);
        info_scrollview.setMode(PullToRefreshBase.Mode.BOTH);//支持上下拉
        info_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down resets paging, stops the banner rotation timer, and calls
                // advertisement to reload the banners and start a new rotation timer. It then
                // reloads page 1 and arms the timeout.
                currentIndex=2;
                if(timer!=null){
                    timer.cancel();
                }
                advertisement();
                String url=MainActivity2.URL_NAME+"Api/Posts/getPostsPage/accesstoken/"+MainActivity.token+"/pageIndex/1";
                switch (sums){
                    case 0:
                        url=MainActivity2.URL_NAME+"Api/Posts/getPostsPage/accesstoken/"+MainActivity.token+"/pageIndex/1";

                        break;

                }
                isScrollview=true;
                defaultGoldmain(url);
                startTimer();
                // startTimer has just made timer2 and the task non-null, and the task runs once
                // after 8 seconds.
                timer2.schedule(refreshTimerTask, 8000);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Requests the page in currentIndex and raises it as soon as the request is sent.
                // After the first page, the first pull-up asks for page 2 and the next one for
                // page 3.
                String url=MainActivity2.URL_NAME+"Api/Posts/getPostsPage/accesstoken/"+MainActivity.token+"/pageIndex/"+currentIndex;
                switch (sums){
                    case 0:
                        url=MainActivity2.URL_NAME+"Api/Posts/getPostsPage/accesstoken/"+MainActivity.token+"/pageIndex/"+currentIndex;

                        break;

                }
                isScrollview=true;
                defaultGoldmainss(url);
                currentIndex++;
                startTimer();
                timer2.schedule(refreshTimerTask, 8000);

            }
        });
    }

    /**
     * Same flow as defaultGoldmain, but it posts NEWS_GOLD4 so the rows are appended. It reads
     * "result" before checking "code", so a response without "result" throws, nothing is posted,
     * and the refresh ends through the timeout.
     */
    public void defaultGoldmainss(final String url) {
        newsLoadThread=new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    Log.d("TAG", response.isSuccessful() + "");
                    boolean is = response.isSuccessful();
                    if (is) {
                        String str = OkHttpMethod.getAsString(url);
                        JSONObject jsonObject = new JSONObject(str);
                        String result = jsonObject.getString("result");
                        String code=jsonObject.getString("code");
                        if(code.equals("200")) {
                            Message msg = new Message();
                            msg.what = NEWS_GOLD4;
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<News>>() {
                            }.getType();
                            ArrayList<News> arrayList = gson.fromJson(result, type);
                            msg.obj = arrayList;
                            handler1.sendMessage(msg);
                            handler1.sendEmptyMessage(33);
                        }else {
                            if(code.equals("404")){
                                if (MainActivity.token_type.equals("1")) {
                                    handler1.sendEmptyMessage(25);
                                }else if (MainActivity.token_type.equals("2")){
                                    handler1.sendEmptyMessage(25);
                                }
                            }
                        }
                    } else {
                        Message msg = new Message();
                        msg.what = NEWS_GOLD2;
                        handler1.sendMessage(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        newsLoadThread.start();
    }

    /**
     * Loads the banners on a new thread and posts code 2 with the parsed list. It does not check
     * "code", and a failed request posts nothing.
     */
    public void defaultGolds(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    Log.d("TAG", response.isSuccessful() + "");
                    boolean is = response.isSuccessful();
                    if (is) {
                        String str = OkHttpMethod.getAsString(url);

                        JSONObject jsonObject = new JSONObject(str);
                        String result = jsonObject.getString("result");
                        Message msg = new Message();
                        msg.what = 2;
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<ConsultationBanner>>() {
                        }.getType();
                        ArrayList<ConsultationBanner> arrayList = gson.fromJson(result, type);
                        msg.obj = arrayList;
                        handler1.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sets the banner title and loads its image with Picasso. The cache policies make Picasso skip
     * its memory cache for both reading and storing, and the error drawable is shown if the load
     * fails. A null or empty URL leaves the ImageView as it was. Index i must be below the list
     * size, and the handler's switch picks indexes to fit. The method always returns null.
     */
    public Bitmap jxtup(ArrayList<ConsultationBanner> arrayList,int i,ImageView view,TextView vp_text){
        final ConsultationBanner news=arrayList.get(i);
        vp_text.setText(news.getPost_title());
        String url = news.getSmeta();

        if(url!=null&&!url.equals("")){
            Picasso.with(getActivity())
                    .load(url)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .error(R.mipmap.morentx)
                    .into(view);
        }
        return null;

    }

    /**
     * Starts a banner load with a new pages list and starts a new rotation timer. The listener
     * keeps num in step with pages the user swipes to.
     */
    public void advertisement(){

        // 将要分页显示的View装入数组中
        views = new ArrayList<View>();
        defaultGolds(MainActivity2.URL_NAME+"Api/Posts/getHotPost/accesstoken/"+MainActivity.token);
        timer = new Timer();
        TimerTask task = new TimerTask(){
            public void run() {
                Message message = new Message();
                message.what = num;
                handler3.sendMessage(message);
            }
        };
        // The first tick comes after 1 second and then one every 3 seconds (1 s, 4 s, 7 s, …).
        // Each tick sends num as the message code to handler3.
        timer.schedule(task,1000,3000);
        // 绑定监听器
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                num = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Stops the refresh timeout and removes any 67 message still queued.
     */
    public void onDestroy(){
        stopTimer();
        handler1.removeMessages(67);
        super.onDestroy();
    }

    /**
     * Adds up the measured height of every row and one divider per row. For example, 3 rows of 100
     * px with a 2 px divider give 306 px. Rows are measured with the list's current width as an
     * upper limit and an unspecified height.
     */
    public  void  setListViewHeight(ListView listView){
        ListAdapter listAdapter=listView.getAdapter();//计算每项的高度
        if(listAdapter != null){
            int totalHeight=0;
            for(int i=0;i<listAdapter.getCount();i++){
                View listItem=listAdapter.getView(i, null,listView);
                int width=View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
                listItem.measure(width, 0);
                totalHeight+=listItem.getMeasuredHeight();
            }
            params=listView.getLayoutParams();
            params.height=totalHeight + (listView.getDividerHeight() * (listAdapter.getCount()));
            listView.setLayoutParams(params);
        }
    }

    public void onStart() {
        super.onStart();
    }

    /**
     * Stops the banner rotation. Only advertisement creates a new rotation timer.
     */
    public void onPause() {
        super.onPause();
        if(timer!=null){
            timer.cancel();
        }
    }
    public void onResume() {
        super.onResume();
    }
}
