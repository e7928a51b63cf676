/*
 * Runs the app's launch screen. It also fires two background requests: an access-token fetch and
 * an upload of the push registration id with device details. onCreate takes loginType from the
 * last row of the local database and starts both requests, and setupLaunchScreen does not wait for
 * either. A token response is passed through messageHandler to postEquipmentIfFirst, which uploads
 * device information while the "isFirstPost" preference is still true. Successful responses store
 * tokens locally and copy them into AppApplication.cachedName and cachedValue. On first run a
 * four-page guide is shown and a leftward swipe on its last page opens MainActivity; later runs
 * show a splash image and open MainActivity after 1500 ms.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.Emc;
import com.albefen.jiuducaijing.Bean.Tokens;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.MyAdapter.MyPagerAdapetrs;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.StatusBarUtils;
import com.albefen.jiuducaijing.db.ConfigDbHelper;
import com.albefen.jiuducaijing.db.DbManager;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.account.UserDbHelper;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 *
 * 应用的入口
 * 首次登陆的时候进这个这个为用户指示界面
 * 点击非第一次安装应用时，进入欢迎界面
 *
 *
 */
public class StartMainActivity extends Activity {
    /** The hosts of the API and of the web pages that the older screens build their addresses on. */
    public static String baseUrl = "http://api.finance.example/";
    /**
     * Static and public, so other classes can read or reassign these hosts without an instance of
     * this activity.
     */
    public static String apiBaseUrl = "http://api.finance.example/";
    public static String webBaseUrl = "http://api.finance.example/";

    private ViewPager viewPager;// 页卡内容
    private View page1View, page2View, page3View, page4View;
    private ArrayList<View> pageViews;//
    private SharedPreferences prefs;//获取与修改共享属性
    /**
     * Editor shared by setupLaunchScreen and the equipment upload callback; each commits its own
     * keys in the "share" preferences file.
     */
    SharedPreferences.Editor prefsEditor;
    private ConfigDbHelper pushStore;//首次登陆时，本地操作推送id数据库
    ImageView splashImage;//开机动画
    /**
     * Created only on the splash path of setupLaunchScreen; it stays null on the first-run guide
     * path.
     */
    DbManager loginSession;// 用户登录判断的Session
    private UserDbHelper userStore;//首次登陆时，本地操作用户数据库
    public int currentPage = 0;// 当前页卡编号
    /**
     * Token endpoint with versionCode and apptype fixed in the query string; the same address is
     * repeated literally where a 404 is retried.
     */
    String tokenUrl = "http://api.sample-app.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2";
    public LoadingDialog loadingDialog;

    /**
     * startRunnable and delayHandler are set only on the splash path; onKeyDown checks
     * delayHandler for null before cancelling the pending start.
     */
    StartDelayTask startRunnable;//延迟任务类的变量
    Handler delayHandler;//进入下一个界面的Handler

    //首次登陆时:本机的信息
    String deviceModel=null;
    String osVersion=null;
    /**
     * Column 2 of the last row in the local database; it stays null when the table is empty. The
     * branches below treat null, "1" and "2" differently.
     */
    String loginType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flags are set before setContentView so the guide or splash draws over the
        // status bar area.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//menu
        setContentView(R.layout.activity_main2);
        //加载对话框
        loadingDialog = new LoadingDialog(this);
        //设置状态栏颜色
        StatusBarUtils.setColor(this, R.color.black, 0);

        prefs = getSharedPreferences("share", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        pushStore = new ConfigDbHelper(this);

        splashImage =(ImageView) this.findViewById(R.id.ydt);
        userStore = new UserDbHelper(this);
        deviceModel = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
        Cursor result = AppApplication.getLocalDbHelper().queryAll();
        // The loop overwrites loginType on each row, so only the last row's value survives; it is
        // set before the requests below, whose handlers read it.
        while (result.moveToNext()){
            loginType=result.getString(2);
        }
        result.close();

        // Both requests are asynchronous and setupLaunchScreen runs right away, so the splash
        // delay or the guide can end before either response arrives.
        fetchAccessToken(tokenUrl);//注册推送及首次登陆时初始化使用
        uploadPushRegistration("http://api.sample-app.example/Api/TJpush/addappequipmentjpush");
        setupLaunchScreen();//开机动画启动
    }

    /**
     * fetchAccessToken(获取token)
     *通用
     */
    public void fetchAccessToken(String url){
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback(){
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try{
                            Tokens tokens;
                            Gson gson = new Gson();
                            String respText;
                            Type token = new TypeToken<Tokens>() {}.getType();
                            JSONObject jsonObject = new JSONObject(response);

                            // The code field is compared as text. "200" parses result into Tokens,
                            // "404" starts a fresh token request through AccessTokenRequester,
                            // "4000" is silent, and any other code toasts msg.
                            if ("200".equals(jsonObject.getString("code"))) {
                                respText = jsonObject.getString("result");
                                LogUtils.logJson("main2string",respText);
                                tokens = gson.fromJson(respText, token);
                                // Stored tokens and the cached token and type are refreshed here
                                // only for loginType "1". For a null loginType the first save
                                // happens in uploadEquipment once the server accepts the device.
                                if(loginType!=null&&"1".equals(loginType)){
                                    //有tokens则更新
                                    AppApplication.getLocalDbHelper().updateTokens(tokens);
                                    AppApplication.cachedName=tokens.getToken();
                                    AppApplication.cachedValue=tokens.getType();
                                }
                                // Every successful parse is handed to messageHandler with what 1,
                                // whatever the loginType, so postEquipmentIfFirst gets a chance to
                                // run on each launch.
                                Message message = new Message();
                                message.what = 1;
                                message.obj = tokens;
                                messageHandler.sendMessage(message);
                            } else if ("404".equals(jsonObject.getString("code"))) {
                                new AccessTokenRequester().request(StartMainActivity.this,"http://api.sample-app.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", loadingDialog);
                            } else if (!"4000".equals(jsonObject.getString("code"))){
                                String msg = jsonObject.getString("msg");
                                //弹出信息
                                ToastUtils.show(StartMainActivity.this,""+ msg);
                                LogUtils.logDebug("The_message",msg +"||"+jsonObject.getString("code"));
                            }
                        }catch (JSONException e)
                        {e.printStackTrace();}
                    }
                });
    }
    /**
     * Created while the activity is constructed, so it handles messages on that thread's looper.
     * Only what 1 is acted on; a null Tokens object is dropped.
     */
    Handler messageHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            Tokens tokens;
            switch (msg.what) {
                case 1:
                    tokens = (Tokens) msg.obj;
                    if (tokens != null) {
                        postEquipmentIfFirst(tokens);
                    }
                    break;
            }

        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(StartMainActivity.this);    //友盟统计
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);    //友盟统计
    }


    /**
     * uploadEquipment(上传设备信息)
     *用户首次登陆时
     * @param url
     * @param tokens
     */
    public void uploadEquipment(String url, final Tokens tokens, String uuid, String deviceModel) {
        // Form post of version, token, uuid, device model and equtype "1". The tokens passed in
        // are kept for the success branch, which may save them.
        OkHttpUtils.post()
                .url(url)
                .addParams("versionCode", "2.2.4")
                .addParams("accesstoken", tokens.getToken())
                .addParams("uuid", uuid)
                .addParams("smartphones", deviceModel)
                .addParams("equtype","1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.logDebug("第一次",""+e);
                    }

                    @Override
                    public void onResponse(String response, int i) {

                        Gson gson = new Gson();
                        Type type = new TypeToken<Emc>() {}.getType();
                        Emc emc;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if ("200".equals(jsonObject.getString("code"))) {
                                String respText = jsonObject.getString("result");
                                emc = gson.fromJson(respText, type);
                                //初始化时
                                if(loginType==null){
                                    AppApplication.getLocalDbHelper().saveTokens(tokens,emc);
                                    AppApplication.cachedName=tokens.getToken();
                                    AppApplication.cachedValue=tokens.getType();
                                }else if("1".equals(loginType)){
                                    AppApplication.getLocalDbHelper().updateTokens(tokens);
                                    AppApplication.cachedName=tokens.getToken();
                                    AppApplication.cachedValue=tokens.getType();
                                }

                                // Cleared only after a "200" response; network errors or other
                                // codes leave "isFirstPost" true, so the next launch's token fetch
                                // triggers another upload.
                                prefsEditor.putBoolean("isFirstPost", false);
                                prefsEditor.commit();
                            } else if ("404".equals(jsonObject.getString("code"))) {
                                new AccessTokenRequester().request(StartMainActivity.this,"http://api.sample-app.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", loadingDialog);
                            } else if (!"4000".equals(jsonObject.getString("code")))
                            {
                                String msg = jsonObject.getString("msg");
                                //弹出信息
                                ToastUtils.show(StartMainActivity.this,""+ msg);
                                LogUtils.logDebug("The_message", msg + "||" + jsonObject.getString("code"));
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();

                        }
                    }
                });

    }
    public void uploadPushRegistration(String url){
        String registrationId=null;
        // Keeps column 1 of the last row in the push store. An empty store leaves registrationId
        // null, and then nothing is sent.
        Cursor result = pushStore.queryAll();
        while (result.moveToNext()){
            registrationId = result.getString(1);
        }
        if(registrationId!=null){
            PostFormBuilder builder=OkHttpUtils.post()
                    .url(url)
                    .addParams("versionCode", "2.2.4")
                    .addParams("uuid", AppApplication.getDeviceUuid())
                    .addParams("smartphones", deviceModel)
                    .addParams("equtype","1")
                    .addParams("registrationid",registrationId)
                    .addParams("centeros",osVersion);
            String phone=null;
            // The phone parameter is sent as "" unless loginType is "2". In that case it is column
            // 8 of the last row in the user database, or null if that table is empty.
            if(loginType==null){
                builder.addParams("phone","");
                LogUtils.logDebug("uniqueId", AppApplication.getDeviceUuid()+"[]"+deviceModel+"[]"+registrationId+"[]"+osVersion+"[]");
            }else if("2".equals(loginType)){
                Cursor result1 = userStore.queryAll();
                while (result1.moveToNext()){
                    phone = result1.getString(8);
                }
                builder.addParams("phone",phone);
                LogUtils.logDebug("uniqueId", AppApplication.getDeviceUuid()+"[]"+deviceModel+"[]"+registrationId+"[]"+osVersion+"[]"+phone);
            }else{
                builder.addParams("phone","");
                LogUtils.logDebug("uniqueId", AppApplication.getDeviceUuid()+"[]"+deviceModel+"[]"+registrationId+"[]"+osVersion+"[]");
            }
            builder.build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String code = jsonObject.getString("code");
                                // The response is only parsed and logged; its code is read, but no
                                // branch depends on it.
                                LogUtils.logDebug("uniqueId",response);
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });

        }
    }
    public void postEquipmentIfFirst(Tokens tokens){
        //如果是第一次，或者曾经失败过，则再次提交一下
        if (prefs.getBoolean("isFirstPost", true) && AppApplication.getDeviceUuid()!= null && deviceModel != null){
            uploadEquipment("http://api.sample-app.example/Api/TAccount/appequipment",tokens,AppApplication.getDeviceUuid(),deviceModel);
            LogUtils.logDebug("db是不是空",AppApplication.getDeviceUuid());
        }
    }

    /**
     * 设置启动画面
     * 第一次启动应用使用导览界面
     */
    public void setupLaunchScreen(){
        try {
            viewPager = (ViewPager) findViewById(R.id.ViewPagerMain);
            // "isFirstRun" defaults to true. The guide path sets it false, stores LoginTime and
            // commits at once, so a user who leaves mid-guide sees the splash next time.
            if (prefs.getBoolean("isFirstRun", true)) {
                // A one-element array lets the touch listener created later write the press
                // position, since a captured local has to stay final.
                final float[] touchDown = {0};//触摸动作的摁下与松开
                pageViews = new ArrayList<View>();
                // Focus in touch mode is requested so the pager receives touches as soon as the
                // guide appears.
                viewPager.setFocusable(true);//必须添加
                viewPager.setFocusableInTouchMode(true);//必须添加
                viewPager.requestFocus();
                page1View = getLayoutInflater().inflate(R.layout.vp_head_z11,null);
                page2View = getLayoutInflater().inflate(R.layout.vp_head_z12,null);
                page3View = getLayoutInflater().inflate(R.layout.vp_head_z13,null);
                page4View = getLayoutInflater().inflate(R.layout.vp_head_z14,null);
                pageViews.add(page1View);
                pageViews.add(page2View);
                pageViews.add(page3View);
                pageViews.add(page4View);

                MyPagerAdapetrs mPa = new MyPagerAdapetrs();
                mPa.setViews(pageViews,StartMainActivity.this);
                viewPager.setAdapter(mPa);
                viewPager.addOnPageChangeListener(createPageScrollListener(touchDown));
                prefsEditor.putBoolean("isFirstRun", false);
                prefsEditor.putLong("LoginTime", System.currentTimeMillis());
                prefsEditor.commit();
            }
            else {
                //开机动画所使用的控件
                splashImage.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                //加载进入首页的任务
                delayHandler = new Handler();
                startRunnable = new StartDelayTask();
                // MainActivity opens after 1500 ms unless onKeyDown removes this runnable first.
                delayHandler.postDelayed(startRunnable,1500);
                loginSession = new DbManager(this);
            }
        }catch (Exception e){
        }
    }

    @NonNull
    private ViewPager.OnPageChangeListener createPageScrollListener(final float[] touchdown) {
        return new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Position 3 is the last of the four guide pages. Each scroll callback there
                // installs a new touch listener, replacing the previous one on the pager.
                if (position == 3){
                    viewPager.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (MotionEventCompat.getActionMasked(event)) {
                                case MotionEvent.ACTION_DOWN:
                                    float dxDown = MotionEventCompat.getX(event, MotionEventCompat.getActionIndex(event));
                                    // The x of the pointer that went down is kept in touchdown[0]
                                    // for the matching ACTION_UP.
                                    touchdown[0] = dxDown;
                                    break;
                                case MotionEvent.ACTION_UP:
                                    float dxUp = MotionEventCompat.getX(event, 0);
                                    // Down x minus up x must be zero or more, so a leftward swipe
                                    // or a tap counts. For example, down 600 and up 200 gives 400
                                    // and opens MainActivity; down 200 and up 600 gives -400 and
                                    // stays.
                                    if (touchdown[0] - dxUp >= 0 && viewPager.getCurrentItem() == 3){
                                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                        StartMainActivity.this.startActivity(intent);
                                        finish();
                                        StartMainActivity.this.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
                                        onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
                                    }
                                    break;
                            }
                            // Returning false leaves the event to the ViewPager, so swiping
                            // between pages keeps working alongside this check.
                            return false;
                        }

                    });
                }
            }
            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }

        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Same navigation as the guide exit: start MainActivity, finish this screen, and play the
     * anim_in and anim_out transition.
     */
    public class StartDelayTask implements Runnable{
        @Override
        public void run() {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            StartMainActivity.this.startActivity(intent);
            finish();
            StartMainActivity.this.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down cancels the pending splash task before finishing, so MainActivity is
        // not started after the user left. On the guide path delayHandler is null and only finish
        // runs.
        if (keyCode==KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (delayHandler != null) {
                delayHandler.removeCallbacks(startRunnable);
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
