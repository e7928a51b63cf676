/*
 * Shows one user's profile and circle list, driven by a sticky Circle2PagerBean that carries the
 * user id. Each delivery of that event starts two requests. getCircles loads page 1 of the list
 * and passes it through a CircleListEvent to setCircle, which builds the adapter. getPersonal
 * loads the profile and hands it to personalHandler, which fills the header. Scrolling to the last
 * row fetches the next page through loadCircles and circleHandler, pulling to refresh resets
 * paging and reposts the event, and the follow button toggles through focusUser, cancelFocus and
 * focusHandler.
 */
package com.albefen.jiuducaijing.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.Circle2PagerBean;
import com.albefen.jiuducaijing.Bean.CirclePage;
import com.albefen.jiuducaijing.Bean.PersonalData;
import com.albefen.jiuducaijing.Bean.StopRefreshing;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.MyAdapter.CircleAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.event.CircleListEvent;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PersonalDataActivity extends FragmentActivity implements  AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.out_personal)
    LinearLayout outPersonal;
    @BindView(R.id.personal_headimage)
    RoundViews personalHeadimage;
    @BindView(R.id.personal_nickname)
    TextView personalNickname;
    @BindView(R.id.personal_signature)
    TextView personalSignature;
    @BindView(R.id.Focus_on)
    ImageView FocusOn;
    @BindView(R.id.personal_focusnumbymy)
    TextView personalFocusnumbymy;
    @BindView(R.id.personal_focusnum)
    TextView personalFocusnum;
    @BindView(R.id.personal_gradeid)
    ImageView personalGradeid;
    @BindView(R.id.personal_gender)
    ImageView personalGender;
    @BindView(R.id.personal)
    RecyclerView personal;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.activity_host_data)
    PullRefreshLayout activityHostData;
    /**
     * All loaded circle items. getCircles replaces it with page 1, and circleHandler case 3
     * appends each later page to it before handing it back to the adapter.
     */
    ArrayList<CirclePage> circleItems;
    CircleAdapter circleAdapter;
    /**
     * Not bound by ButterKnife but looked up in onCreate. circleHandler shows it when page 1 comes
     * back with code "4000" or "404" and hides it when page 1 loads.
     */
    NestedScrollView circleScrollView;
    /**
     * Starts empty and is replaced by the parsed profile in getPersonal before personalHandler
     * reads it.
     */
    PersonalData personalData = new PersonalData();
    /**
     * Follow state copied from the profile. "1" shows the follow icon and a click follows; "2"
     * shows the cancel icon and a click cancels. focusHandler flips it after a successful request.
     */
    private String focusType;
    /**
     * The manager created in onCreate is never attached to the RecyclerView. setCircle replaces
     * this field with the manager it attaches, so the scroll listener measures whichever list was
     * built last.
     */
    LinearLayoutManager layoutManager;
    /**
     * Gate for bottom-of-list loading. onScrolled clears it before sending a request, so repeated
     * scroll callbacks at the end cannot send the same page twice; circleHandler case 3, or a
     * failed request, sets it back to true.
     */
    private boolean loading = true;
    /**
     * Next page number for bottom loading. Page 1 comes from getCircles, so this starts at 2.
     * circleHandler case 3 increments it after each appended page, and a pull to refresh resets
     * it; after pages 2 and 3 have been appended it holds 4.
     */
    private int page = 2;
    Gson gson = new Gson();
    /**
     * User whose data is shown. getCircles assigns it while building its request URL, and the
     * paging, follow, cancel and refresh requests all read it.
     */
    String userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        ButterKnife.bind(this);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        circleScrollView = (NestedScrollView) findViewById(R.id.circle_personal);
        // Registering delivers any pending sticky Circle2PagerBean to getCircles and getPersonal
        // at once on the main thread. Both requests therefore start here, and when such an event
        // exists userId is already set before the next line.
        EventBus.getDefault().register(this);
        LogUtils.logDebug("msgs",userId);
        // The back row simply closes this screen.
        outPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        personal.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A next page is wanted when the last visible row is the adapter's final row. For
                // example, with 10 items, seeing row 9 gives 9 == 10 - 1. On an empty list both
                // sides are -1, so the condition also holds there.
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // Despite its name, this holds the pixel offset of the first child's top edge, not
                // a position. A negative value means that row is partly scrolled off the top.
                int firstVisibleItem = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    firstVisibleItem = recyclerView.getChildAt(0).getTop();
                }
                activityHostData.setEnabled(firstVisibleItem >= 0); // 第一项顶部完全可见时才允许下拉刷新
                LogUtils.logDebug("ChoiceFragment",lastItemPosition+"【】"+totalItemCount);
                if (loading){
                    if (lastItemPosition ==totalItemCount-1) {
                        loading = false;
                        //底部加载更多
                        StringBuffer stringBuffer = new StringBuffer(StartMainActivity.baseUrl).append("Api/Tpersonal/getcirclelist?p=").append(page).append("&accesstoken=").append(AppApplication.cachedName).append("&userid=").append(userId);
                        // The request asks for this user's circles at page number page, with the
                        // cached access token. page only advances when circleHandler appends a
                        // result, so a retry after a failed request asks for the same page again.
                        loadCircles(stringBuffer.toString());
                    }
                }
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 判断当前RecyclerView是否已经到了最顶部
                if (newState ==RecyclerView.SCROLL_STATE_IDLE && layoutManager.findFirstVisibleItemPosition()==0) {
                    // Once scrolling stops with the first row on screen, the app bar is expanded
                    // with animation so the header returns together with the top of the list.
                    appBar.setExpanded(true,true);
                }
            }
        });

        activityHostData.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 2 matches the fresh page 1 that the repost below loads.
                page = 2;
                // A plain post still reaches both sticky subscribers, getCircles and getPersonal,
                // so a refresh reloads the list from page 1 and the profile together.
                EventBus.getDefault().post(new Circle2PagerBean(userId));
            }
        });
    }
    /**
     * One of two subscribers to StopRefreshing; both end the spinner. This one skips the call when
     * the layout is not bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopFreshing(StopRefreshing stopRefreshin){
        if (activityHostData !=null){
            LogUtils.logDebug("刷新","a");
            LogUtils.logDebug("关注类型","a");
            activityHostData.setRefreshing(false);
        }
    }
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
       // i is the app bar's vertical offset, and 0 means fully expanded, so pull-to-refresh is
       // enabled only then. onScrolled sets the same flag, so whichever callback runs last
       // decides.
       activityHostData.setEnabled(i == 0);
    }
    /**
     * Loads one later page of circles. The result array of a "200" response is parsed into
     * CirclePage objects and sent to circleHandler as message 3, which appends them on the main
     * thread and advances page.
     */
    public void loadCircles(String url){
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")){
                        String result = jsonObject.getString("result");
                        Type type = new TypeToken<List<CirclePage>>(){}.getType();
                        ArrayList<CirclePage> circlePages  = gson.fromJson(result,type);
                        Message message = new Message();
                        message.what = 3;
                        message.obj =circlePages;
                        circleHandler.sendMessage(message);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                loading = true;
            }
        });
    }
    /**
     * Rebuilds the list for a freshly loaded page 1. A new adapter and a new vertical layout
     * manager replace the old ones, and circleAdapter and layoutManager are updated so that paging
     * and scroll checks use them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCircle(final CircleListEvent circle){
        CircleAdapter adapter = new CircleAdapter(circle.getCirclePages(),getApplicationContext());
        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL); // 竖直方向
        personal.setLayoutManager(layoutManager);
        personal.setHasFixedSize(true);
        personal.setAdapter(adapter);
        circleAdapter = adapter;
        adapter.setListener(new CircleAdapter.CircleItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes circle.getCirclePages(), the same list handed to the adapter, so
                // item and row stay aligned.
                final CirclePage linPageItem = circle.getCirclePages().get(position);
                // IssueActivity receives the detail page through the "url" and "title" extras.
                Intent intent = new Intent(getApplicationContext(),IssueActivity.class);
                Bundle bundle = new Bundle();
                LogUtils.logDebug("msgs",linPageItem.getTitleid()+"|"+linPageItem.getType());
                // Items of type "15" (question) and "10" (article) start IssueActivity; a click on
                // any other type does nothing.
                if (linPageItem.getType().equals("15") || linPageItem.getType().equals("10")){
                    bundle.putString("url",StartMainActivity.webBaseUrl+"Appfinac/probdetail/id/"+linPageItem.getTitleid());
                    // Type "15" opens the question detail page and type "10" the article detail
                    // page, both keyed by titleid. For example, a type "10" item with titleid "42"
                    // opens webBaseUrl + "Appfinac/artdetail/id/42".
                    if ("15".equals(linPageItem.getType())){
                        bundle.putString("url",StartMainActivity.webBaseUrl+"Appfinac/probdetail/id/"+linPageItem.getTitleid());
                        bundle.putString("title","问题详情");
                    }else if (linPageItem.getType().equals("10")){
                        bundle.putString("url",StartMainActivity.webBaseUrl+"Appfinac/artdetail/id/"+linPageItem.getTitleid());
                        bundle.putString("title","文章详情");
                    }else if ("10".equals(linPageItem.getType())){
                        bundle.putString("url",StartMainActivity.webBaseUrl+"Appfinac/artdetail/id/"+linPageItem.getTitleid());
                        bundle.putString("title","文章详情");
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // Ends the refresh spinner once the new list is in place.
        EventBus.getDefault().post(new StopRefreshing());
    }
    /**
     * Loads page 1 for the event's user. On code "200" it stores the list, posts CircleListEvent
     * for setCircle, stops the spinner and hides circleScrollView with message 2. On "4000" or
     * "404", message 1 shows circleScrollView. Other codes and transport errors change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void getCircles(final Circle2PagerBean circle){
        // The assignment inside the URL stores the event's user in userId, which every later
        // request on this screen uses.
        OkHttpUtils.get().url(StartMainActivity.baseUrl+"Api/Tpersonal/getcirclelist?accesstoken="+AppApplication.cachedName+"&p=1&userid="+(userId = circle.getUser())).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                   String  code = jsonObject.getString("code");
                    if (code.equals("200")){
                        String result = jsonObject.getString("result");
                        Type type = new TypeToken<List<CirclePage>>(){}.getType();
                        ArrayList<CirclePage> circlePages  = gson.fromJson(result,type);
                        // This list becomes the base that later pages are appended to.
                        circleItems = circlePages;
                        // setCircle handles this post on the main thread and builds the adapter
                        // from the parsed list.
                        EventBus.getDefault().post(new CircleListEvent(circlePages));
                        EventBus.getDefault().post(new StopRefreshing());
                        circleHandler.sendEmptyMessage(2);
                    }else if (code.equals("4000") || code.equals("404")){
                        circleHandler.sendEmptyMessage(1);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // The offset listener is registered only between onResume and onPause, so app bar movement
        // does not toggle refresh while the screen is in the background.
        appBar.addOnOffsetChangedListener(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        appBar.removeOnOffsetChangedListener(this);
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Clears every sticky event on the bus, not only this screen's. Opening this screen again
        // therefore needs a fresh Circle2PagerBean before anything loads.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopFresh(StopRefreshing stopRefreshing){
        // Also runs for every StopRefreshing event, alongside stopFreshing.
        activityHostData.setRefreshing(false);
    }
    /**
     * Created on the main thread, so list and view updates from its messages happen there. Message
     * 1 shows circleScrollView, 2 hides it, and 3 appends a page.
     */
    Handler circleHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    circleScrollView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    circleScrollView.setVisibility(View.GONE);
                    break;
                case 3:
                    int index = 0;
                   final ArrayList<CirclePage> pages = (ArrayList<CirclePage>)msg.obj;
                    // The count is read before the append, so the inserted range starts right
                    // after the old last row. For example, 10 rows plus 8 new items notifies rows
                    // 10 to 17.
                    int posotionStart = circleAdapter.getItemCount();
                    while (index<pages.size()) {
                        circleItems.add(pages.get(index));
                        index++;
                    }
                    if (circleAdapter != null) {
                        circleAdapter.setPages(circleItems);
                        circleAdapter.notifyItemRangeInserted(posotionStart, pages.size());
                    }
                    // The gate reopens and page advances only after a successful append, so the
                    // next bottom scroll asks for the following page.
                    loading = true;
                    page++;
                    break;
            }
        }
    };
    /**
     * Loads the profile of the event's user. On code "200" the result is parsed into personalData,
     * focusType is copied from it, and personalHandler message 1 fills the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getPersonal(Circle2PagerBean circle){
        OkHttpUtils.get().url(StartMainActivity.baseUrl+"Api/Tpersonal/focusUsersInfo/accesstoken/"+ AppApplication.cachedName+"/userid/"+circle.getUser()).build().execute(new StringCallback() {
           @Override
            public void onResponse(String response, int id) {
               try {
                   JSONObject jsonObject = new JSONObject(response);
                   String code = jsonObject.getString("code");
                   LogUtils.logDebug("关注类型", jsonObject+ "|" + circle.getUser());
                   if (code.equals("200")){
                       LogUtils.logDebug("关注类型", jsonObject+ "|" + circle.getUser());
                       if ("200".equals(code)){
                           String result = jsonObject.getString("result");
                           Type type = new TypeToken<PersonalData>(){}.getType();
                           personalData = gson.fromJson(result,type);
                           focusType = personalData.getFocus();
                           personalHandler.sendEmptyMessage(1);
                       }
                   }
               } catch (Exception e) {
                   e.printStackTrace();
               }finally {
                   // StopRefreshing is posted whether or not parsing succeeded, so the spinner
                   // stops for any response that arrives.
                   EventBus.getDefault().post(new StopRefreshing());
               }
           }
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
    /**
     * Fills the header from personalData; message 1 is the only one handled.
     */
    Handler personalHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // Fan and following counts are shown as their labels followed by the raw
                    // values from the profile.
                    personalFocusnum.setText("粉丝"+personalData.getFocusnum());
                    personalFocusnumbymy.setText("关注"+personalData.getFocusnumbymy());
                    personalNickname.setText(personalData.getNickname());
                    personalSignature.setText(personalData.getSignature());
                    // A missing or empty head image leaves the avatar view as it was. Otherwise
                    // Picasso loads the image scaled to a 65 dp square in RGB_565, falling back to
                    // default_avatar on error.
                    if (personalData.getHeadimage() !=null && !"".equals(personalData.getHeadimage())){
                        Picasso.with(getApplicationContext()).load(personalData.getHeadimage()).config(Bitmap.Config.RGB_565).error(R.mipmap.default_avatar).resize(ScreenUtils.dpToPx(getApplicationContext(),65),ScreenUtils.dpToPx(getApplicationContext(),65)).into(personalHeadimage);
                    }
                    LogUtils.logError("关注类型",focusType);
                    // Values other than "1" and "2" leave the icon untouched.
                    if ("1".equals(focusType)){
                        FocusOn.setImageResource(R.mipmap.gz);
                    }else if ("2".equals(focusType)){
                        FocusOn.setImageResource(R.mipmap.qxgz);
                    }
                    // The listener reads focusType at click time. After focusHandler flips that
                    // value, the same listener does the opposite action; for any other value a
                    // click does nothing.
                    FocusOn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils.logDebug("关注类型","aaaaa");
                            if ("1".equals(focusType)){
                                LogUtils.logDebug("关注类型","bbb");
                                focusUser();
                            }else if ("2".equals(focusType)){
                                LogUtils.logDebug("关注类型","bbb");
                               cancelFocus();
                            }
                        }
                    });

                    // "3" hides the gender icon. Values other than "1", "2" and "3" leave its
                    // visibility and image as they were.
                    switch (personalData.getGender()){
                        case "1":
                            personalGender.setVisibility(View.VISIBLE);
                            personalGender.setImageResource(R.mipmap.man);
                            break;
                        case "2":
                            personalGender.setVisibility(View.VISIBLE);
                            personalGender.setImageResource(R.mipmap.women);
                            break;
                        case "3":
                            personalGender.setVisibility(View.GONE);
                            break;
                    }
                    // Maps the grade strings "0" to "17" onto the same number and anything else
                    // onto -1. -1 matches no case in the next switch, so the grade icon stays
                    // unchanged; for example, "5" gives 5 and shows gradef.
                    int gradeNumbers;
                    switch (personalData.getGradeid()){
                        case "0":
                            gradeNumbers = 0;
                            break;

                        case "1":
                            gradeNumbers = 1;
                            break;
                        case "2":
                            gradeNumbers=2;
                            break;
                        case "3":
                            gradeNumbers=3;
                            break;
                        case "4":
                            gradeNumbers=4;
                            break;
                        case "5":
                            gradeNumbers=5;
                            break;
                        case "6":
                            gradeNumbers=6;
                            break;
                        case "7":
                            gradeNumbers=7;
                            break;
                        case "8":
                            gradeNumbers=8;
                            break;
                        case "9":
                            gradeNumbers=9;
                            break;
                        case "10":
                            gradeNumbers=10;
                            break;
                        case "11":
                            gradeNumbers=11;
                            break;
                        case "12":
                            gradeNumbers=12;
                            break;
                        case "13":
                            gradeNumbers=13;
                            break;
                        case "14":
                            gradeNumbers=14;
                            break;
                        case "15":
                            gradeNumbers=15;
                            break;
                        case "16":
                            gradeNumbers=16;
                            break;
                        case "17":
                            gradeNumbers=17;
                            break;
                        default:gradeNumbers =-1;break;
                    }
                    // Grades 0 to 17 pick gradea through grader in alphabetical order.
                    switch (gradeNumbers){
                        case 0:
                            personalGradeid.setImageResource(R.mipmap.gradea);
                            break;
                        case 1:
                            personalGradeid.setImageResource(R.mipmap.gradeb);
                            break;
                        case 2:
                            personalGradeid.setImageResource(R.mipmap.gradec);
                            break;
                        case 3:
                            personalGradeid.setImageResource(R.mipmap.graded);
                            break;
                        case 4:
                            personalGradeid.setImageResource(R.mipmap.gradee);
                            break;
                        case 5:
                            personalGradeid.setImageResource(R.mipmap.gradef);
                            break;
                        case 6:
                            personalGradeid.setImageResource(R.mipmap.gradeg);
                            break;
                        case 7:
                            personalGradeid.setImageResource(R.mipmap.gradeh);
                            break;
                        case 8:
                            personalGradeid.setImageResource(R.mipmap.gradei);
                            break;
                        case 9:

                            personalGradeid.setImageResource(R.mipmap.gradej);
                            break;
                        case 10:
                            personalGradeid.setImageResource(R.mipmap.gradek);
                            break;
                        case 11:
                            personalGradeid.setImageResource(R.mipmap.gradel);
                            break;
                        case 12:
                            personalGradeid.setImageResource(R.mipmap.gradem);
                            break;
                        case 13:
                            personalGradeid.setImageResource(R.mipmap.graden);
                            break;
                        case 14:
                            personalGradeid.setImageResource(R.mipmap.gradeo);
                            break;
                        case 15:
                            personalGradeid.setImageResource(R.mipmap.gradep);
                            break;
                        case 16:
                            personalGradeid.setImageResource(R.mipmap.gradeq);
                            break;
                        case 17:
                            personalGradeid.setImageResource(R.mipmap.grader);
                            break;
                    }
                    break;
            }
        }
    };
    /**
     * Applies follow results on the main thread. Messages 1 and 2 come from a successful follow or
     * cancel and flip both the icon and focusType, so the next click does the opposite. Messages 3
     * and 4 report failure without changing state, 5 asks the user to log in, and 6 reports
     * clicking too fast.
     */
    Handler focusHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    ToastUtils.show(getApplicationContext(), "关注成功");
                    FocusOn.setImageResource(R.mipmap.qxgz);
                    focusType = "2";
                    break;
                case 2:
                    ToastUtils.show(getApplicationContext(), "已取消关注");
                    focusType = "1";
                    FocusOn.setImageResource(R.mipmap.gz);
                    break;
                case 3:
                    ToastUtils.show(getApplicationContext(), "关注失败");
                    break;
                case 4:
                    ToastUtils.show(getApplicationContext(), "取消失败");
                    break;
                case 5:
                    ToastUtils.show(getApplicationContext(), "请登录");
                    break;
                case 6:
                    // Removing the listener leaves the button inert until personalHandler sets a
                    // new one. That happens when the profile is loaded again, for example by a
                    // pull to refresh.
                    FocusOn.setOnClickListener(null);
                    ToastUtils.show(getApplicationContext(), "点击频率过快，请稍后再试。");
            }
        }
    };
    /**
     * Follows userId and maps the response code to a focusHandler message: "200" to 1, "404" to 5,
     * "300" to 6, and anything else to 3. Transport errors post nothing, so the icon and focusType
     * stay as they were.
     */
    public void focusUser(){
        OkHttpUtils.get().url(StartMainActivity.baseUrl+"Api/Tpersonal/focus/accesstoken/"+ AppApplication.cachedName+"/userid/"+userId).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code =jsonObject.getString("code");
                    if ("200".equals(code)){
                        focusHandler.sendEmptyMessage(1);
                    }else if ("404".equals(code)){
                        focusHandler.sendEmptyMessage(5);
                    }else if ("300".equals(code)){
                        focusHandler.sendEmptyMessage(6);
                    }else {
                        focusHandler.sendEmptyMessage(3);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
    /**
     * Cancels following userId with the same code mapping as focusUser, except that success sends
     * 2 and any unlisted code sends 4.
     */
    public void cancelFocus(){
        OkHttpUtils.get().url(StartMainActivity.baseUrl+"Api/Tpersonal/cancelFocus/accesstoken/"+ AppApplication.cachedName+"/userid/"+userId).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code =jsonObject.getString("code");
                    if ("200".equals(code)){
                        focusHandler.sendEmptyMessage(2);
                    }else if (code.equals("404")){
                        focusHandler.sendEmptyMessage(5);
                    }else if ("300".equals(code)){
                        focusHandler.sendEmptyMessage(6);
                    }else {
                        focusHandler.sendEmptyMessage(4);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
}
