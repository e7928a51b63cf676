/*
 * Shows one video's detail page: onCreate reads the "nid" extra, builds a detail URL with
 * MainActivity.token, and initMarket fetches it on a single background thread. Parsed results go
 * to handler1 as messages, 1 for the video itself and 5 for related videos, and the handler fills
 * the text views, loads the video URL into the WebView and wires the favorite button and related
 * list. The favorite button calls initMarketss or initMarkets depending on isOK, and their replies
 * (2 or 0) flip isOK and the icon; a 404 code from any request sends 25, which asks TokenTime for
 * a new token. myWebChromeClient moves the WebView's fullscreen view into video_fullView, and the
 * back key or hideCustomView moves it back.
 */
package com.albefen.jiuducaijing.Activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.Class.VideoItem;
import com.albefen.jiuducaijing.Class.VideoOther;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.Model.SetHeight;
import com.albefen.jiuducaijing.MyAdapter.RelatedAdapter;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.albefen.jiuducaijing.util.TokenTime;
import com.squareup.okhttp.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoActivity extends Activity {
    WebView play_video;
    My_SQLiteToken my_sqLiteToken;
    /**
     * All three request methods queue on this one thread, so requests run one at a time in the
     * order they were submitted.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    private FrameLayout video_fullView; // 全屏时视频加载view
    /**
     * Non-null exactly while a fullscreen view from the WebView is shown; inCustomView and
     * onHideCustomView test it.
     */
    private View xCustomView;
    private ListView related;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private myWebChromeClient xwebchromeclient;
    /**
     * arrayList holds the single VideoItem from message 1; arrayLists holds the related VideoOther
     * items, which the item click listener indexes by clicked position.
     */
    ArrayList arrayList, arrayLists;
    TextView Createtime, Description, Title, clickcount;
    ImageView collect, out, lang;
    TextView recommend;
    RelatedAdapter relatedAdapter;
    final int TITLE_GOLD = 1;
    /**
     * True means the video is not a favorite, so a tap sends the favorite request; false means a
     * tap sends the unfavorite request. Set from isfavorite in message 1 and flipped by replies 2
     * and 0.
     */
    boolean isOK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);
        play_video = (WebView) findViewById(R.id.play_video);
        my_sqLiteToken = new My_SQLiteToken(this);
        video_fullView = (FrameLayout) findViewById(R.id.video_fullView);
        related = (ListView) findViewById(R.id.related);
        clickcount = (TextView) findViewById(R.id.clickcount);
        recommend = (TextView) findViewById(R.id.recommend);

        WebSettings ws = play_video.getSettings();
        ws.setBuiltInZoomControls(true); // 启用内置缩放控件
        ws.setUseWideViewPort(true); // 使用宽视图窗口
        ws.setLoadWithOverviewMode(true); // setUseWideViewPort方法设置webview推荐使用的窗口。setLoadWithOverviewMode方法是设置webview加载的页面的模式。
        ws.setSavePassword(true); //设置webview是否保存密码
        ws.setSaveFormData(true); //设置webview是否保存表单数据。
        ws.setJavaScriptEnabled(true); // 启用js
        ws.setGeolocationEnabled(true); //启动定位
        ws.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/"); //设置定位的数据库路径
        ws.setDomStorageEnabled(true); //开启DomStorage缓存
        ws.setSupportMultipleWindows(true); //支持多重窗口，
        // Kept in a field so hideCustomView can call its onHideCustomView directly.
        xwebchromeclient = new myWebChromeClient();
        play_video.setWebChromeClient(xwebchromeclient);

        collect = (ImageView) findViewById(R.id.collect);
        out = (ImageView) findViewById(R.id.outvideo);
        Createtime = (TextView) findViewById(R.id.createtime);//时间
        Title = (TextView) findViewById(R.id.titlesa);
        Description = (TextView) findViewById(R.id.description);
        lang = (ImageView) findViewById(R.id.unfold);
        lang.setImageResource(R.drawable.gda);
        // Toggles the description between one line and full text, with i as the state: a tap at i
        // = 0 expands and sets i = 1, and the next tap collapses and sets i = 0.
        lang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (i == 0) {
                    Description.setSingleLine(false);
                    lang.setImageResource(R.drawable.gdas);
                    i = 1;
                } else {
                    Description.setSingleLine(true);
                    lang.setImageResource(R.drawable.gda);
                    i = 0;
                }
            }
        });
        out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            }
        });
        // The starting intent must carry a "nid" string extra; with no extras at all, bundle is
        // null and the next line throws.
        Bundle bundle = getIntent().getExtras();
        nid = bundle.getString("nid");
        // For nid "42" the path ends in "Api/Video/getvideodetail/accesstoken/<token>/nid/42".
        String url = MainActivity2.URL_NAME + "Api/Video/getvideodetail/accesstoken/" + MainActivity.token + "/nid/" + nid;
        initMarket(url);
        Log.e("asdsad", "getvideodetail nid/" + nid);
    }

    /**
     * Expand state of the description: 0 collapsed, 1 expanded.
     */
    int i = 0;
    /**
     * Id of the shown video, reused by the favorite and unfavorite URLs in handler1.
     */
    String nid;

    /**
     * getAsyn only decides whether to go on; getAsString then requests the same URL again for the
     * body, so the detail URL is fetched twice. Any exception, including a missing JSON key, is
     * only printed, and codes other than 200 and 404 send nothing, so the page stays empty in
     * those cases.
     */
    public void initMarket(final String url) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //okhttp请求网络
                    Response response = OkHttpMethod.getAsyn(url);
                    if (response.isSuccessful()) {
                        //Json解析
                        String result = OkHttpMethod.getAsString(url);
                        Log.e("asdsad", result);
                        JSONObject jsonObject = new JSONObject(result);
                        //解析code，看请求状态
                        String code = jsonObject.getString("code");
                        //code=200 为 ok
                        if (code.equals("200")) {
                            // "result" is read as a string and parsed as a second JSON object.
                            String result1 = jsonObject.getString("result");
                            Log.d("asdsad", result1);
                            JSONObject jsonObject1 = new JSONObject(result1);
                            Message message = new Message();
                            message.what = 1;
                            ArrayList arrayList = new ArrayList();
                            VideoItem videoItem = new VideoItem();
                            videoItem.setCreatetime(jsonObject1.getString("createtime"));
                            videoItem.setDescription(jsonObject1.getString("description"));
                            videoItem.setIsfavorite(jsonObject1.getInt("isfavorite"));
                            videoItem.setTitle(jsonObject1.getString("title"));
                            videoItem.setVurl(jsonObject1.getString("vurl"));
                            videoItem.setClickcount(jsonObject1.getString("clickcount"));
                            arrayList.add(videoItem);
                            message.obj = arrayList;
                            // Message 1 is sent before the related list is parsed, so the player
                            // and text still appear if the "videos" array then fails to parse.
                            handler1.sendMessage(message);

                            String videos = jsonObject1.getString("videos");
                            JSONArray jsonArray = new JSONArray(videos);
                            ArrayList arrayLists = new ArrayList();
                            // Each entry needs title, thumb, description and nid; one missing key
                            // throws and message 5 is never sent.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = jsonArray.getJSONObject(i);
                                VideoOther videoOther = new VideoOther();
                                String title = jo.getString("title");
                                String thumb = jo.getString("thumb");
                                String description = jo.getString("description");
                                String nid = jo.getString("nid");
                                videoOther.setTitle(title);
                                videoOther.setDescription(description);
                                videoOther.setThumb(thumb);
                                videoOther.setNid(nid);
                                arrayLists.add(videoOther);
                            }
                            Message message1 = new Message();
                            message1.what = 5;
                            message1.obj = arrayLists;
                            handler1.sendMessage(message1);
                        } else if (code.equals("404")) {
                            handler1.sendEmptyMessage(25);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unfavorite request; code 200 sends message 0, which sets the icon back to not-favorite and
     * isOK to true.
     */
    public void initMarkets(final String url) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //okhttp请求网络
                    String result = OkHttpMethod.getAsString(url);
                    JSONObject jsonObject = new JSONObject(result);
                    //解析code，看请求状态
                    String code = jsonObject.getString("code");
                    Log.d("asdsad", result + "取消");
                    //code=200 为 ok
                    if (code.equals("200")) {
                        handler1.sendEmptyMessage(0);
                    } else if (code.equals("404")) {
                        handler1.sendEmptyMessage(25);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Favorite request; code 200 sends message 2, which shows the favorite icon and sets isOK to
     * false.
     */
    public void initMarketss(final String url) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //okhttp请求网络
                    String result = OkHttpMethod.getAsString(url);
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    Log.d("asdsad", result + "收藏");
                    //code=200 为 ok
                    if (code.equals("200")) {
                        handler1.sendEmptyMessage(2);
                    } else if (code.equals("404")) {
                        handler1.sendEmptyMessage(25);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views posted from the background requests.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // onDestroy sets play_video to null, so a detail reply that arrives after
                    // destruction is dropped here.
                    if (play_video == null) {
                        break;
                    }
                    arrayList = (ArrayList) msg.obj;
                    // initMarket always puts exactly one VideoItem in this list.
                    VideoItem videoItem = (VideoItem) arrayList.get(0);
                    String url = videoItem.getVurl();
                    Createtime.setText(videoItem.getCreatetime());
                    Title.setText(videoItem.getTitle());
                    Description.setText(videoItem.getDescription());
                    int isfavorite = videoItem.getIsfavorite();
                    play_video.getSettings().setJavaScriptEnabled(true);
                    play_video.loadUrl(url);
                    clickcount.setText(videoItem.getClickcount());
                    Log.d("asdsad", url);
                    // The WebViewClient is installed only when the first detail reply arrives.
                    init();
                    // An isfavorite other than 0 or 1 leaves isOK at its previous value, false at
                    // first, and the icon unchanged.
                    if (isfavorite == 1) {
                        collect.setImageResource(R.drawable.sccg);
                        isOK = false;
                    } else if (isfavorite == 0) {
                        isOK = true;
                        collect.setImageResource(R.drawable.sc);
                    }
                    // Replaced on each message 1; the request chosen depends on isOK at tap time,
                    // not when the listener was set.
                    collect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isOK) {
                                //isOK=true 收藏
                                Log.d("asdsad", "favoritevideo nid/" + nid);
                                initMarketss(MainActivity2.URL_NAME + "Api/Video/favoritevideo/accesstoken/" + MainActivity.token + "/nid/" + nid);
                            } else {
                                Log.d("asdsad", "unfavoritevideo nid/" + nid);
                                initMarkets(MainActivity2.URL_NAME + "Api/Video/unfavoritevideo/accesstoken/" + MainActivity.token + "/nid/" + nid);
                            }
                        }
                    });
                    break;
                case 2:
                    ToastUtils.showToast(VideoActivity.this, "收藏成功");
                    collect.setImageResource(R.drawable.sccg);
                    isOK = false;
                    break;
                case 0:
                    ToastUtils.showToast(VideoActivity.this, "取消成功");
                    collect.setImageResource(R.drawable.sc);
                    isOK = true;
                    break;
                case 5:
                    arrayLists = (ArrayList) msg.obj;
                    // The count label shows how many related videos arrived, for example "3" for a
                    // three-entry array.
                    recommend.setText("" + arrayLists.size());
                    relatedAdapter = new RelatedAdapter(arrayLists, VideoActivity.this);
                    related.setAdapter(relatedAdapter);
                    SetHeight setHeight = new SetHeight();
                    setHeight.setListViewHeight(related);

                    // Opens a new VideoActivity for the clicked item's nid on top of this one.
                    related.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            VideoOther videoOther = (VideoOther) arrayLists.get(i);
                            Intent it = new Intent(VideoActivity.this, VideoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("nid", videoOther.getNid());
                            it.putExtras(bundle);
                            startActivity(it);
                        }
                    });
                    break;
                // The failed request is not retried here; after starting the refresh, control
                // falls through to default, which only breaks.
                case 25:
                    //调取刷新token的方法申请新的token
                    TokenTime tokenTime = new TokenTime();
                    tokenTime.initMarket(MainActivity2.URL_NAME + "Api/User/accesstoken/username/userpwd/", executorService, my_sqLiteToken);
                default:
                    break;
            }
        }
    };

    private void init() {
        // Returning true after loading the URL in the same view keeps every navigated link inside
        // this WebView.
        play_video.setWebViewClient(new WebViewClient() {   //跳到另一个网页
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view,
                                                    String url) {
                view.loadUrl(url);
                return true;
            }

        });
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onResume() {
        super.onResume();
        // Analytics runs only above KITKAT; a NoClassDefFoundError from the library is swallowed
        // so it cannot crash the screen.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onResume(this);
            } catch (NoClassDefFoundError e) {

            }
        }
        play_video.onResume();
        // WebView timers are paused for every WebView in the process by onPause, so they must be
        // resumed here.
        play_video.resumeTimers();
        // Keeps the screen portrait unless fullscreen video has switched it to landscape.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onPause() {
        super.onPause();
        play_video.reload();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onPause(this);
            } catch (NoClassDefFoundError e) {
            }
        }
        play_video.onPause();
        play_video.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        super.onDestroy();
        video_fullView.removeAllViews();
        // Blanking and stopping the page before destroy, then clearing both clients, ends playback
        // and callbacks into this activity; play_video is nulled so handler1 skips late replies.
        play_video.loadUrl("about:blank");
        play_video.stopLoading();
        play_video.setWebChromeClient(null);
        play_video.setWebViewClient(null);
        play_video.destroy();
        play_video = null;
    }

    @Override
    public void finish() {
        // Removes every view from the window's decor before finishing, detaching the WebView from
        // the window.
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();

        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //动态切换 如果调用显示全屏 就退回到竖屏 注意 全屏调用的WebChromeClient改变Activity属性，一定要在Activity退出时调用WebChromeClient的onHideCustomView恢复属性。
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back during fullscreen only leaves fullscreen and consumes the key; otherwise the
            // page is blanked and the activity finishes.
            if (inCustomView()) {
                hideCustomView();
                return true;
            }
            play_video.loadUrl("about:blank");
            finish();
            onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);

        }
        // Keys other than back, and back after finishing, report as not handled here.
        return false;
    }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    /**
     * Also forces portrait here, after onHideCustomView, even when no fullscreen view was shown.
     */
    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Shows a toast when a MediaPlayer this is set on finishes playing.
            ToastUtils.showToast(VideoActivity.this, "播放完成了");
        }
    }

    public class myWebChromeClient extends WebChromeClient {
        private View xprogressvideo;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Switches to landscape and hides the page before deciding whether the new view is
            // accepted.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            play_video.setVisibility(View.INVISIBLE);
            if (xCustomView != null) {
                // Only one fullscreen view is shown at a time; a second request is answered at
                // once as hidden.
                callback.onCustomViewHidden();
            } else {
                video_fullView.addView(view);
                xCustomView = view;
                xCustomViewCallback = callback;
                video_fullView.setVisibility(View.VISIBLE);


            }
        }

        @Override
        public void onHideCustomView() {
            // Does nothing when no fullscreen view is shown, so repeated calls are harmless.
            if (xCustomView == null)
                return;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCustomView.setVisibility(View.GONE);
            video_fullView.removeView(xCustomView);
            xCustomView = null;
            video_fullView.setVisibility(View.GONE);
            // The callback runs after the view is removed and the field cleared, so the WebView
            // takes its view back from an empty container.
            xCustomViewCallback.onCustomViewHidden();
            play_video.setVisibility(View.VISIBLE);
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated on the first request and the same view is returned after that.
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater.from(VideoActivity.this);
                xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return xprogressvideo;
        }

    }
}
