/*
 * Shows a section screen: a header whose button opens the host activity's side drawer, four tab
 * labels, and a pager whose four child pages are set up only after the category titles arrive from
 * the server. onCreateView builds the views and child fragments, wires the tab clicks, and starts
 * the title request on a single-thread executor. The worker thread parses the JSON reply and posts
 * the result to handler1, which runs on the main thread. There, code "200" names the tabs, gives
 * each child fragment its catid and installs the adapter. Code "404" starts a token refresh
 * instead.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.Class.VisualSchoolTitle;
import com.albefen.jiuducaijing.CustomView.CustomHead;
import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.MyAdapter.MyRimPagerAdapter;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.albefen.jiuducaijing.util.TokenTime;
import com.squareup.okhttp.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * 视学堂碎片
 */
public class VisualSchoolFragment extends  Fragment{

    private View contentView;
    LinearLayout imageViews;
    CustomHead customHead;
    My_SQLiteToken my_sqLiteToken;
    //线程池对象
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    //viewpager
    MyRimPagerAdapter pagerAdapter = null;
    CustomViewPager pager = null;
    TextView tv1, tv2, tv3, tv4;
    TextView t1, t2, t3, t4;
    /**
     * Pages in tab order; handler1 appends the four child fragments so that index n matches the
     * tab that calls pager.setCurrentItem(n).
     */
    ArrayList<Fragment> list = new ArrayList<>();
    WonderfulVideoFragment wonderfulVideoFragment = null;
    LiCaiFragment liCaiFragment = null;
    SkillFragment skillFragment = null;
    InformationFragment informationFragment = null;

    public VisualSchoolFragment() {
        // Required empty public constructor
    }


    //内容
    ArrayList arrayList;
    /**
     * Value 1 in Message.what marks a parsed title list; 25 marks an expired token, so the two
     * cases stay distinct.
     */
    final int TITLE_GOLD = 0x0001;
    /**
     * Created on the main thread during fragment construction, so handleMessage runs on the UI
     * thread and can touch views that the worker thread must not.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TITLE_GOLD://根据接口获取数据
                    // A reply can arrive after the fragment is detached; getActivity() is then
                    // null, and the fragment manager lookup below would fail, so the message is
                    // dropped.
                    if (getActivity() == null) {
                        break;
                    }
                    arrayList = (ArrayList) msg.obj;
                    // Reads indices 0 to 3, so the server list must hold at least four titles; a
                    // shorter list throws here on the main thread.
                    tv1.setText(((VisualSchoolTitle) arrayList.get(0)).getCatname());
                    tv2.setText(((VisualSchoolTitle) arrayList.get(1)).getCatname());
                    tv3.setText(((VisualSchoolTitle) arrayList.get(2)).getCatname());
                    tv4.setText(((VisualSchoolTitle) arrayList.get(3)).getCatname());

                    Bundle bundle2 = new Bundle();
                    // Title 0's catid goes to the video page, title 1's to the information page,
                    // title 2's to the skill page and title 3's to the LiCai page, matching the
                    // order of tv1 to tv4.
                    bundle2.putString("catid",((VisualSchoolTitle) arrayList.get(0)).getCatid());
                    wonderfulVideoFragment.setArguments(bundle2);
                    list.add(wonderfulVideoFragment);

                    Bundle bundle0 = new Bundle();
                    bundle0.putString("catid",((VisualSchoolTitle) arrayList.get(1)).getCatid());
                    informationFragment.setArguments(bundle0);
                    list.add(informationFragment);

                    Bundle bundle1 = new Bundle();
                    bundle1.putString("catid",((VisualSchoolTitle) arrayList.get(2)).getCatid());
                    skillFragment.setArguments(bundle1);
                    list.add(skillFragment);

                    Bundle bundle = new Bundle();
                    bundle.putString("catid",((VisualSchoolTitle) arrayList.get(3)).getCatid());
                    liCaiFragment.setArguments(bundle);
                    list.add(liCaiFragment);

                    // The adapter is built only now, so tab clicks made before the reply move a
                    // pager that has no pages yet.
                    pagerAdapter = new MyRimPagerAdapter(getActivity().getSupportFragmentManager(),list);
                    pager.setAdapter(pagerAdapter);
                    pager.setOffscreenPageLimit(0);
                    break;
                case 25://获取视学堂内容失败
                    //token无效时，重新获取token
                    new TokenTime().initMarket(MainActivity2.URL_NAME+"Api/User/accesstoken/username/userpwd/", executorService, my_sqLiteToken);
                    break;
            }
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_visual_school, container, false);
        customHead = (CustomHead) contentView.findViewById(R.id.visual_title);
        //开启侧滑栏部分
        final DrawerLayout drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drlayout);
        final LinearLayout drawerContent = (LinearLayout) getActivity().findViewById(R.id.fgs);
        imageViews = (LinearLayout) customHead.findViewById(R.id.woDE);
        imageViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(drawerContent);
            }
        });
        customHead.setTitle("视学堂");
        // Created before initMarket runs, so case 25 in handler1 always finds a token store to
        // pass to TokenTime.
        my_sqLiteToken = new My_SQLiteToken(getActivity());
        tv1 = (TextView) contentView.findViewById(R.id.Choice);
        tv2 = (TextView) contentView.findViewById(R.id.stock_market);
        tv3 = (TextView) contentView.findViewById(R.id.futures);
        tv4 = (TextView) contentView.findViewById(R.id.Spot);

        t1 = (TextView) contentView.findViewById(R.id.Choice_text);
        t2 = (TextView) contentView.findViewById(R.id.stock_market_text);
        t3 = (TextView) contentView.findViewById(R.id.futures_text);
        t4 = (TextView) contentView.findViewById(R.id.Spot_text);

        pager = (CustomViewPager) contentView.findViewById(R.id.visual_pager);
        pager.setScanScroll(false);//禁止viewpager滑动

        // The four child fragments must exist before the reply arrives, because handler1 sets
        // their arguments and adds them to the list.
        wonderfulVideoFragment = new WonderfulVideoFragment();
        liCaiFragment = new LiCaiFragment();
        skillFragment = new SkillFragment();
        informationFragment = new InformationFragment();

        //根据接口获取视学堂标题
        initMarket(MainActivity2.URL_NAME+"Api/Video/getcattypeid/accesstoken/" + MainActivity.token);
        TZ();

        return contentView;
    }

    //viewPager点击事件
    public void TZ(){
        // Each listener turns to its page, makes its own label unclickable and the other three
        // clickable, shows only its own marker text, and colours its label #365999 and the others
        // #7b7b7b. For example, tapping tv3 shows page 2, hides t1, t2 and t4, and shows t3.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(0);
                tv1.setClickable(false);
                tv2.setClickable(true);
                tv3.setClickable(true);
                tv4.setClickable(true);
                t1.setVisibility(View.VISIBLE);
                t2.setVisibility(View.GONE);
                t3.setVisibility(View.GONE);
                t4.setVisibility(View.GONE);
                tv1.setTextColor(Color.parseColor("#365999"));
                tv2.setTextColor(Color.parseColor("#7b7b7b"));
                tv3.setTextColor(Color.parseColor("#7b7b7b"));
                tv4.setTextColor(Color.parseColor("#7b7b7b"));
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(1);
                tv1.setClickable(true);
                tv2.setClickable(false);
                tv3.setClickable(true);
                tv4.setClickable(true);
                t1.setVisibility(View.GONE);
                t2.setVisibility(View.VISIBLE);
                t3.setVisibility(View.GONE);
                t4.setVisibility(View.GONE);
                tv1.setTextColor(Color.parseColor("#7b7b7b"));
                tv2.setTextColor(Color.parseColor("#365999"));
                tv3.setTextColor(Color.parseColor("#7b7b7b"));
                tv4.setTextColor(Color.parseColor("#7b7b7b"));
            }
        });

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(2);
                tv1.setClickable(true);
                tv2.setClickable(true);
                tv3.setClickable(false);
                tv4.setClickable(true);
                t1.setVisibility(View.GONE);
                t2.setVisibility(View.GONE);
                t3.setVisibility(View.VISIBLE);
                t4.setVisibility(View.GONE);
                tv1.setTextColor(Color.parseColor("#7b7b7b"));
                tv2.setTextColor(Color.parseColor("#7b7b7b"));
                tv3.setTextColor(Color.parseColor("#365999"));
                tv4.setTextColor(Color.parseColor("#7b7b7b"));
            }
        });

        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(3);
                tv1.setClickable(true);
                tv2.setClickable(true);
                tv3.setClickable(true);
                tv4.setClickable(false);
                t1.setVisibility(View.GONE);
                t2.setVisibility(View.GONE);
                t3.setVisibility(View.GONE);
                t4.setVisibility(View.VISIBLE);
                tv1.setTextColor(Color.parseColor("#7b7b7b"));
                tv2.setTextColor(Color.parseColor("#7b7b7b"));
                tv3.setTextColor(Color.parseColor("#7b7b7b"));
                tv4.setTextColor(Color.parseColor("#365999"));
            }
        });
    }

    //获取视学堂标题
    public void initMarket(final String url) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only a successful response goes on to reading the body text through
                    // getAsString with the same url.
                    Response response = OkHttpMethod.getAsyn(url);
                    if (response.isSuccessful()) {
                        String re = OkHttpMethod.getAsString(url);
                        Log.d("asdsad", re);
                        JSONObject object = new JSONObject(re);
                        // Both keys are read before the code is checked, so a reply missing either
                        // one throws JSONException and no message is sent.
                        String result = object.getString("result");
                        String code = object.getString("code");
                        // The code is compared as a string. A reply with any code other than "200"
                        // or "404" sends nothing, so the tabs keep their layout text.
                        if (code.equals("200")) {
                            Message message = new Message();
                            message.what = TITLE_GOLD;
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic element type, so
                            // Gson builds VisualSchoolTitle objects rather than untyped maps.
                            Type type = new TypeToken<ArrayList<VisualSchoolTitle>>() {
                            }.getType();
                            ArrayList<VisualSchoolTitle> arrayList = gson.fromJson(result, type);
                            message.obj = arrayList;
                            // The list crosses to the main thread in message.obj, and handler1
                            // reads it back as arrayList.
                            handler1.sendMessage(message);
                        }else if(code.equals("404")){
                            handler1.sendEmptyMessage(25);//token失效
                        }
                    }
                } catch (Exception e) {
                    // Any network, JSON or parse failure is only printed. No message is posted, so
                    // neither the tabs nor the token are updated.
                    e.printStackTrace();
                }


            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
