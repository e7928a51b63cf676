/*
 * Hosts the app's main screen: four fragments in a pager switched by a custom bottom tab bar, plus
 * an extra tab that blurs the screen and opens an overlay activity. On creation it builds the
 * views and a download progress dialog, asks the server whether a newer APK exists, and starts a
 * timer. Every minute that timer compares the stored login time with the token lifetime read from
 * the local database, and requests a fresh access token once the lifetime has run out. Version
 * results travel from the network callback to versionHandler as a message, which shows the update
 * dialog and starts ApkDownloader. Destroying the activity kills the process.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.AttentionModule.view.AttentionFragment;
import com.albefen.jiuducaijing.Bean.Tokens;
import com.albefen.jiuducaijing.Bean.VersionUpdate;
import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.FindModule.view.FindFragment;
import com.albefen.jiuducaijing.HomePageModule.HomeFragment;
import com.albefen.jiuducaijing.adapter.FragmentsPagerAdapter;
import com.albefen.jiuducaijing.PersonalModule.view.MyPersonalFragment;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.BlurBehind;
import com.albefen.jiuducaijing.utils.ApkDownloader;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.Utils.BlurCallback;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.event.bean.IntentBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    private LinearLayout openLayout;
    ToastUtils toastUtil;
    UMShareAPI shareApi;
    /**
     * Static handle to the running activity, set to this instance in initData.
     */
    public static MainActivity instance = null;
    ProgressDialog progressDialog;
    /**
     * Token lifetime in seconds, kept as text, taken from column 3 of the last row queryTokens
     * returns. Because the field is static, it keeps its last value across polls and across
     * activity instances.
     */
    public static String expireSeconds;
    /**
     * Handed to ApkDownloader together with progressDialog. It is created in initData, on the
     * thread that runs onCreate.
     */
    Handler downloadHandler;
    private SharedPreferences preferences;
    /**
     * Passed to AccessTokenRequester whenever a server reply carries code 404.
     */
    public LoadingDialog accountHelper;

    /**
     * initData has to run first. It builds the pager, the tab listeners and progressDialog, which
     * the update dialog's button uses later. Only after that do the version request and the token
     * timer start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initRequests();
        startTokenPolling();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Runs checkTokenExpiry at once and then every 60,000 ms (1 * 60 * 1000), on the Timer's own
     * background thread rather than the main thread. The Timer is held only in a local variable,
     * and it ends when onDestroy kills the process.
     */
    private void startTokenPolling() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                checkTokenExpiry();
            }
        };
        Timer timer = new Timer();
        timer.schedule(task, 0, 1 * 60 * 1000);
    }

    /**
     * Decides whether the access token has expired. Example: a LoginTime stored 7,200,500 ms ago
     * gives mm = 7200, and with expireSeconds "7200" the test 7200 >= 7200 holds, so a new token
     * is requested. At 7,199,999 ms, mm is 7199 and nothing happens.
     */
    private void checkTokenExpiry() {
        Cursor c = AppApplication.getLocalDbHelper().queryTokens();
        try{
            // Walks every row, so expireSeconds ends up with the last row's value. If there are no
            // rows, it keeps whatever an earlier call left there.
            while (c.moveToNext()){
                expireSeconds = c.getString(3);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(c!=null){
                c.close();
            }
        }
        // LoginTime is read as epoch milliseconds from the "share" preferences. A value of 0,
        // meaning never stored, skips the check entirely, and so does a null expireSeconds.
        preferences = getSharedPreferences("share", Context.MODE_PRIVATE);
        long LoginTime = preferences.getLong("LoginTime",0);
        if (LoginTime != 0 && expireSeconds != null) {
            long nowTime = System.currentTimeMillis();
            // Integer division truncates the difference to whole seconds elapsed since login.
            long mm = (nowTime - LoginTime) / 1000;
            if (mm >= Long.parseLong(expireSeconds)) {
                String URL_AccessToken = "http://api.finance-live.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2";

                requestAccessToken(URL_AccessToken);
                LogUtils.logDebug("db是不是空",nowTime +"||"+LoginTime+"||"+expireSeconds);
            }
        }
    }

    /**
     * Fetches a new access token asynchronously. Network errors are ignored, so the next timer
     * tick asks again if the expiry test still holds.
     */
    public void requestAccessToken(final String accessTokenUrl) {
        final String url = accessTokenUrl;
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new Gson();
                    // The TypeToken gives Gson the Tokens type. getString("result") yields the
                    // result member as text, which Gson then parses into Tokens.
                    java.lang.reflect.Type type = new TypeToken<Tokens>() {
                    }.getType();
                    JSONObject jsonObject = new JSONObject(response);
                    if ("200".equals(jsonObject.getString("code"))) {
                        Tokens tokens = gson.fromJson(jsonObject.getString("result"), type);
                        // The token string and its type go into static fields on AppApplication,
                        // where other screens such as RecordActivity read cachedName. Only a token
                        // of type "1" is also written to the local database that checkTokenExpiry
                        // reads.
                        AppApplication.cachedValue = tokens.getType();
                        AppApplication.cachedName = tokens.getToken();
                        if (AppApplication.cachedValue != null) {
                            if ("1".equals(AppApplication.cachedValue)) {
                                AppApplication.getLocalDbHelper().saveTokens(tokens);
                            }
                        }
                    } else {
                        // A 404 hands recovery to AccessTokenRequester with accountHelper, and
                        // 4000 is ignored. Any other code shows the server's msg as a toast and
                        // logs it together with the code.
                        if ("404".equals(jsonObject.getString("code"))) {
                            new AccessTokenRequester().request(MainActivity.this,"http://api.finance-live.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2",accountHelper);
                        } else if ("4000".equals(jsonObject.getString("code"))) {

                        } else {
                            String message = jsonObject.getString("msg");
                            ToastUtils.show(MainActivity.this, message + "");
                            LogUtils.logDebug("The_message", message+"||"+jsonObject.getString("code"));

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * fragments holds the pages in tab order. Its indices must match the setCurrentItem indices
     * used in tabClickListener.
     */
    FragmentsPagerAdapter pagerAdapter;
    CustomViewPager pager;
    private HomeFragment homeFragment;
    private FindFragment findFragment;
    private AttentionFragment attentionFragment;
    MyPersonalFragment personalFragment;
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private boolean initialized = false;
    /**
     * These view fields are package-private rather than private because MainActivity_ViewBinding
     * assigns all eight of them directly.
     */
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.iv_me)
    ImageView ivMe;
    @BindView(R.id.tv_me)
    TextView tvMe;
    @BindView(R.id.iv_discovery)
    ImageView ivDiscovery;
    @BindView(R.id.tv_discovery)
    TextView tvDiscovery;
    private View layoutHome;
    private View layoutAttention;
    private View layoutDiscovery;
    private View layoutMe;
    private View layoutOpen;

    /**
     * Builds the four pages and appends them to the shared fragments list. A second call would
     * append four more fragments to that same list.
     */
    public void initViewPager() {

        pager = (CustomViewPager) findViewById(R.id.pager);
        pager.setScanScroll(false);
        homeFragment = new HomeFragment();
        attentionFragment = new AttentionFragment();
        findFragment = new FindFragment();
        personalFragment = new MyPersonalFragment();
        // The add order fixes the page indices: home 0, attention 1, find 2, personal 3.
        fragments.add(homeFragment);
        fragments.add(attentionFragment);
        fragments.add(findFragment);
        fragments.add(personalFragment);
        pagerAdapter = new FragmentsPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        // With four pages and a limit of 4, every page stays inside the retained range, so
        // switching tabs does not recreate fragments.
        pager.setOffscreenPageLimit(4);
    }

    /**
     * All five tab containers share tabClickListener, which dispatches on the view id. layoutOpen
     * is among them, but it opens an overlay instead of changing the page.
     */
    public void initViews() {
        layoutHome = findViewById(R.id.layout_Home);
        layoutAttention = findViewById(R.id.layout_attention);
        layoutOpen = findViewById(R.id.layout_open);
        layoutDiscovery = findViewById(R.id.layout_discovery);
        layoutMe = findViewById(R.id.layout_me);
        openLayout = (LinearLayout) findViewById(R.id.open);
        layoutHome.setOnClickListener(tabClickListener);
        layoutAttention.setOnClickListener(tabClickListener);
        layoutOpen.setOnClickListener(tabClickListener);
        layoutDiscovery.setOnClickListener(tabClickListener);
        layoutMe.setOnClickListener(tabClickListener);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Analytics pause is reported only above KitKat. A NoClassDefFoundError from the analytics
     * library is swallowed, so a missing class does not stop the pause.
     */
    @Override
    protected void onPause() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onPause(this);
            } catch (NoClassDefFoundError e) {
            }
        }
        super.onPause();
    }

    /**
     * Unregisters from EventBus, pairing with the register call in initData, and cancels any
     * toast. It then kills the whole process, which also ends the token-polling Timer thread.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ToastUtils.cancelToast();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Time of the last back press that showed the exit prompt, in epoch milliseconds. 0 means no
     * press yet.
     */
    long lastBackPressTime = 0;

    /**
     * Back needs two presses within 2000 ms to finish. Example: a press at t=10,000 shows the
     * prompt and stores 10,000. A press at 11,500 gives 1,500, which is not over 2000, so finish()
     * runs, while a press at 12,500 would show the prompt again. Key repeats (repeat count above
     * 0) go to super.onKeyDown, and returning true keeps the first press from closing the
     * activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                toastUtil.show(this, "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks the server for the latest version, sending the installed versionName. If the package
     * lookup fails, versionName stays null and is appended as the text null. A 200 reply becomes a
     * VersionUpdate posted to versionHandler with what = 1, a 404 goes to AccessTokenRequester,
     * and 4000 or any other code does nothing.
     */
    void checkVersionUpdate() {
        PackageManager pm = getPackageManager();
        String versionName = null;
        try {
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        StringBuffer buffer = new StringBuffer("https://203.0.113.10/Api/TVersion/getVersion")
                .append("?versionName=" + versionName)
                .append("&type=")
                .append(1)
                .append("&versionCode=2.2.4");

        OkHttpUtils.get().url(buffer.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    if ("200".equals(code)) {
                        String versionnum = jsonObject.getString("versionnum");
                        String apkurl = jsonObject.getString("apkurl");
                        String isStrong = jsonObject.getString("isStrong");
                        String versionDes = jsonObject.getString("versionDes");
                        VersionUpdate update = new VersionUpdate(apkurl, isStrong, versionnum, versionDes);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = update;
                        versionHandler.sendMessage(msg);
                    } else if ("4000".equals(code)) {

                    } else if ("404".equals(code)) {
                        new AccessTokenRequester().request(MainActivity.this,"http://api.finance-live.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2",accountHelper);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Each page tab marks itself active with the selected icon and text color rgb 255,82,5, and
     * resets the other three to normal icons and grey rgb 164,164,164. It then moves the pager
     * only if the pager is not already on that index. The open tab leaves the bar as it is.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_Home:
                    ivHome.setImageResource(R.mipmap.home_select);
                    tvHome.setTextColor(Color.rgb(255, 82, 5));
                    tvAttention.setTextColor(Color.rgb(164, 164, 164));
                    tvDiscovery.setTextColor(Color.rgb(164, 164, 164));
                    tvMe.setTextColor(Color.rgb(164, 164, 164));
                    ivAttention.setImageResource(R.mipmap.attention_normal);
                    ivDiscovery.setImageResource(R.mipmap.discover_normal);
                    ivMe.setImageResource(R.mipmap.mine_nomal);
                    if (pager.getCurrentItem() != 0) pager.setCurrentItem(0);
                    break;
                case R.id.layout_attention:
                    ivHome.setImageResource(R.mipmap.home_normal);
                    tvHome.setTextColor(Color.rgb(164, 164, 164));
                    tvAttention.setTextColor(Color.rgb(255, 82, 5));
                    tvDiscovery.setTextColor(Color.rgb(164, 164, 164));
                    tvMe.setTextColor(Color.rgb(164, 164, 164));
                    ivAttention.setImageResource(R.mipmap.attention_select);
                    ivDiscovery.setImageResource(R.mipmap.discover_normal);
                    ivMe.setImageResource(R.mipmap.mine_nomal);
                    if (pager.getCurrentItem() != 1) pager.setCurrentItem(1);
                    break;
                case R.id.layout_open:
                    // The overlay activity starts only after BlurBehind reports that the blur is
                    // complete. FLAG_ACTIVITY_NO_ANIMATION suppresses the window transition.
                    BlurBehind.getInstance().execute(MainActivity.this, new BlurCallback() {
                        @Override
                        public void onBlurComplete() {

                            Intent intent = new Intent(getApplicationContext(), ActivityOpenAnim.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            MainActivity.this.startActivity(intent);

                        }
                    });
                    break;
                case R.id.layout_discovery:
                    ivHome.setImageResource(R.mipmap.home_normal);
                    tvHome.setTextColor(Color.rgb(164, 164, 164));
                    tvAttention.setTextColor(Color.rgb(164, 164, 164));
                    tvDiscovery.setTextColor(Color.rgb(255, 82, 5));
                    tvMe.setTextColor(Color.rgb(164, 164, 164));
                    ivAttention.setImageResource(R.mipmap.attention_normal);
                    ivDiscovery.setImageResource(R.mipmap.discover_select);
                    ivMe.setImageResource(R.mipmap.mine_nomal);
                    if (pager.getCurrentItem() != 2) pager.setCurrentItem(2);
                    break;
                case R.id.layout_me:
                    ivHome.setImageResource(R.mipmap.home_normal);
                    tvHome.setTextColor(Color.rgb(164, 164, 164));
                    tvAttention.setTextColor(Color.rgb(164, 164, 164));
                    tvDiscovery.setTextColor(Color.rgb(164, 164, 164));
                    tvMe.setTextColor(Color.rgb(255, 82, 5));
                    ivAttention.setImageResource(R.mipmap.attention_normal);
                    ivDiscovery.setImageResource(R.mipmap.discover_normal);
                    ivMe.setImageResource(R.mipmap.mine_select);
                    if (pager.getCurrentItem() != 3) pager.setCurrentItem(3);
                    break;
            }
        }
    };

    /**
     * Created as a field initializer, so it binds to the looper of the thread that constructs the
     * activity, which is the main thread. The update dialogs therefore run there, whichever thread
     * posted the message.
     */
    Handler versionHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    VersionUpdate update = (VersionUpdate) msg.obj;
                    final String url = update.getApkurl();
                    String isStrong = update.getIsStrong();
                    final String versionName = update.getVersionnum();
                    String versionDes = update.getVersionDes();
                    // All four values must be present; if any is null, no dialog appears.
                    if (url != null & versionName != null & isStrong != null & versionDes != null) {
                        // isStrong "1" offers only the update button, with no cancel button. "0"
                        // adds a cancel button whose handler is empty. Any other value shows
                        // nothing.
                        switch (isStrong) {
                            case "1":
                                // Html.fromHtml turns the server's HTML description into plain
                                // text for the dialog message.
                                new AlertDialogBuilder(MainActivity.this)
                                        .create()
                                        .setTitle("示例财经-看财经大咖，上示例直播")
                                        .setMessage(Html.fromHtml(versionDes).toString())
                                        .setPositiveButton("更新", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Reuses the progressDialog configured in initData.
                                                // ApkDownloader receives it along with
                                                // downloadHandler and the new version name.
                                                progressDialog.setTitle("正在下载");
                                                progressDialog.setMessage("请稍候...");
                                                ApkDownloader downloader = new ApkDownloader();
                                                downloader.start(url, progressDialog, downloadHandler, versionName, MainActivity.this);

                                            }
                                        })
                                        .show();
                                break;
                            case "0":
                                new AlertDialogBuilder(MainActivity.this)
                                        .create()
                                        .setTitle("示例财经-看财经大咖，上示例直播")
                                        .setMessage(Html.fromHtml(versionDes).toString())
                                        .setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        })
                                        .setPositiveButton("更新", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                progressDialog.setTitle("正在下载");
                                                progressDialog.setMessage("请稍候...");
                                                ApkDownloader downloader = new ApkDownloader();
                                                downloader.start(url, progressDialog, downloadHandler, versionName, MainActivity.this);

                                            }
                                        })
                                        .show();
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * 判断手机是否处于wifi网络状态
     */
    public static boolean isWifiConnected(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = cm.getActiveNetworkInfo();

        // Returns false when there is no active network (info is null), as well as for any network
        // type other than Wi-Fi.
        return (info != null && info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Receives IntentBean posts on the main thread. It launches the carried Intent and finishes
     * this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startUpdata(IntentBean event) {
        startActivity(event.getIntent());
        finish();

    }

    /**
     * Forwards every activity result to the share API, so results for flows it started reach it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    public void initContentView() {
        setContentView(getLayoutId());
    }

    /**
     * Registers this instance with EventBus, which the unregister in onDestroy pairs with. It
     * builds the pager before the tabs that switch it are wired.
     */
    public void initData() {
        instance = this;
        accountHelper = new LoadingDialog(this);
        shareApi = UMShareAPI.get(this);
        EventBus.getDefault().register(this);
        initViewPager();
        initViews();
        downloadHandler = new Handler();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置对话框的显示进度的风格
        progressDialog.setIndeterminate(false);//设置进度条是否为明确显示
        // Shows progress and max each followed by M. For example, progress 3 with max 12 reads
        // 3M/12M.
        progressDialog.setProgressNumberFormat("%1dM/%2dM");
        // The dialog is not cancelable, so the user cannot dismiss it with back while the download
        // runs.
        progressDialog.setCancelable(false);
    }

    /**
     * Only the version check runs here; the timer started in onCreate drives token refresh.
     */
    public void initRequests() {
        checkVersionUpdate();
    }

    public void onRefresh() {

    }

    public void onDataLoaded() {

    }

    public void onLoadComplete() {

    }
}
