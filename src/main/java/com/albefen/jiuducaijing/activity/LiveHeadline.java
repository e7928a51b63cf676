/*
 * Shows a form for starting a live broadcast: the user types a title and taps one of four category
 * labels, and the submit button sends a status request to the server. The request runs on a single
 * background thread. A code 200 reply passes its "result" string through the handler to the main
 * thread, which checks camera permission and then opens SWCameraStreamingActivity with that
 * string. A code 404 reply asks TokenTime to refresh the token on the same executor. The room id
 * comes from the local personal table, and the category comes from whichever label was tapped
 * last.
 */
package com.albefen.jiuducaijing.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.MySQLite.My_SQLitePersonal;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.PlugFlow.SWCameraStreamingActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.albefen.jiuducaijing.util.TokenTime;
import com.squareup.okhttp.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Click handlers, the handler and the worker thread share the title, types and roomid fields, so
 * the request reads whatever they hold at the moment of submit.
 */
public class LiveHeadline extends Activity {
    EditText title_live;
    TextView stock, futures, precious_metals, life;
    Button buttm;
    /**
     * types stays null until a category label is tapped, and submit refuses to send while it is
     * null. After that it is one of "1" to "4".
     */
    String title = null, types = null;
    TextView out;
    /**
     * Static, so the value outlives this screen. Each onCreate overwrites it from the personal
     * table. If the table has no rows it stays at its earlier value, or null, and string
     * concatenation then writes "null" into the URL.
     */
    public static String roomid; //房间
    My_SQLitePersonal my_sqLitePersonal;
    My_SQLiteToken my_sqLiteToken;
    // 线程池
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    //主线程处理
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 0 carries the server's "result" string as obj, and what 25 carries nothing. Any
            // other value is ignored.
            switch (msg.what) {
                case 0:
                    String streamJson = (String) msg.obj;
                    //直播
                    int cM = ContextCompat.checkSelfPermission(LiveHeadline.this, Manifest.permission.CAMERA);
                    // Without camera permission the system dialog is shown and the stream string
                    // is not kept, so the user has to press submit again after granting it.
                    if (cM != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(LiveHeadline.this, new String[]{Manifest.permission.CAMERA}, 10011);
                        break;
                    }
                    Intent intent = new Intent(LiveHeadline.this, SWCameraStreamingActivity.class);
                    intent.putExtra("stream_json_str", streamJson);
                    startActivity(intent);
                    // The form closes once streaming starts, so going back from the streaming
                    // screen does not return here.
                    finish();
                    onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
                    break;
                case 25://密码过期 token异常
                    // The refresh uses this screen's executor, so it queues behind any request
                    // still running. The status request is not retried afterwards.
                    new TokenTime().initMarket(MainActivity2.URL_NAME + "Api/User/accesstoken/username/userpwd/", executorService, my_sqLiteToken);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_headline);
        my_sqLitePersonal = new My_SQLitePersonal(getApplicationContext());
        Cursor c = my_sqLitePersonal.queryTheCursor();
        // Every row overwrites roomid, so the last row's column 21 wins.
        while (c.moveToNext()) {
            roomid = c.getString(21);
        }
        my_sqLiteToken = new My_SQLiteToken(this);
        stock = (TextView) findViewById(R.id.stock);
        futures = (TextView) findViewById(R.id.futures);
        precious_metals = (TextView) findViewById(R.id.precious_metals);
        life = (TextView) findViewById(R.id.life);
        // Each of the four label listeners gives its own label the bkx7 background and black text,
        // resets the other three to bkx6 with white text, and sets types to its code. Tapping
        // again simply repeats this.
        stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stock.setBackgroundResource(R.drawable.bkx7);
                stock.setTextColor(Color.BLACK);

                futures.setBackgroundResource(R.drawable.bkx6);
                futures.setTextColor(Color.WHITE);

                precious_metals.setBackgroundResource(R.drawable.bkx6);
                precious_metals.setTextColor(Color.WHITE);

                life.setBackgroundResource(R.drawable.bkx6);
                life.setTextColor(Color.WHITE);
                types = "1"; //股市

            }
        });
        futures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stock.setBackgroundResource(R.drawable.bkx6);
                stock.setTextColor(Color.WHITE);

                futures.setBackgroundResource(R.drawable.bkx7);
                futures.setTextColor(Color.BLACK);

                precious_metals.setBackgroundResource(R.drawable.bkx6);
                precious_metals.setTextColor(Color.WHITE);

                life.setBackgroundResource(R.drawable.bkx6);
                life.setTextColor(Color.WHITE);
                types = "2"; //期货

            }
        });
        precious_metals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stock.setBackgroundResource(R.drawable.bkx6);
                stock.setTextColor(Color.WHITE);

                futures.setBackgroundResource(R.drawable.bkx6);
                futures.setTextColor(Color.WHITE);

                precious_metals.setBackgroundResource(R.drawable.bkx7);
                precious_metals.setTextColor(Color.BLACK);

                life.setBackgroundResource(R.drawable.bkx6);
                life.setTextColor(Color.WHITE);
                types = "3"; //贵金属

            }
        });
        life.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stock.setBackgroundResource(R.drawable.bkx6);
                stock.setTextColor(Color.WHITE);

                futures.setBackgroundResource(R.drawable.bkx6);
                futures.setTextColor(Color.WHITE);

                precious_metals.setBackgroundResource(R.drawable.bkx6);
                precious_metals.setTextColor(Color.WHITE);

                life.setBackgroundResource(R.drawable.bkx7);
                life.setTextColor(Color.BLACK);
                types = "4"; //生活

            }
        });
        title_live = (EditText) findViewById(R.id.title_live);
        buttm = (Button) findViewById(R.id.but_tm);
        out = (TextView) findViewById(R.id.out2);
        //头部撤销按钮
        out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
        });
        buttm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes a title of only spaces count as empty.
                title = title_live.getText().toString().trim();
                // An empty title stops here with a toast, before the category is checked.
                if (title != null & title.equals("")) {
                    ToastUtils.showToast(LiveHeadline.this, "请填写标题");
                } else {
                    Log.d("TAG_lasss", title);
                    // The category check comes second, so a missing title is reported first.
                    if (types != null) {
                        Log.d("TAG_onMessagess", String.valueOf(roomid));
                        // These three device models get a toast instead of a stream request. The
                        // title is encoded; types, token and roomid go into the URL path as they are.
                        if(!Build.MODEL.equals("MI 4LTE") && !Build.MODEL.equals("MI 4W") && !Build.MODEL.equals("MI MAX")){
                            //直播
                            initMarket(MainActivity2.URL_NAME + "Api/Livecategory/getVideosStatu/title/" + Uri.encode(title) + "/type/" + types + "/accesstoken/" + MainActivity.token + "/roomid/" + roomid);
                            // The logged URL shows the raw title and leaves out the token.
                            Log.e("asssds", MainActivity2.URL_NAME + "Api/Livecategory/getVideosStatu/title/" + title + "/type/" + types + "/roomid/" + roomid);
                        }else {
                            ToastUtils.showToast(LiveHeadline.this, "该软件暂不支持该型号手机直播");
                        }
                    } else {
                        ToastUtils.showToast(LiveHeadline.this, "请选择类型");
                    }
                }
            }
        });
    }

    /**
     * 友盟统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking runs only above API 19. A NoClassDefFoundError is swallowed so
        // that a missing analytics class does not crash the screen.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onResume(this);
            } catch (NoClassDefFoundError e) {
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onPause(this);
            } catch (NoClassDefFoundError e) {
            }
        }
    }

    //拿到接口返回值
    public void initMarket(final String url) {
        // The network call and JSON parsing stay off the main thread, and results reach the UI
        // only through the handler.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                String results = null;
                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    // The body is read through getAsString for the same URL only when this first
                    // response succeeds. Otherwise nothing happens.
                    if (response.isSuccessful()) {
                        results = OkHttpMethod.getAsString(url);
                        JSONObject jsonObject = new JSONObject(results);
                        Log.e("asssds", results);
                        // getString throws if "code" is absent, and the catch below absorbs it.
                        // Codes other than 200 and 404 are ignored without feedback.
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            String result = jsonObject.getString("result");
                            Message m = new Message();
                            m.what = 0;
                            m.obj = result;
                            handler.sendMessage(m);
                        } else if (code.equals("404")) {
                            handler.sendEmptyMessage(25);
                        }
                    }
                } catch (Exception e) {
                    // Network and JSON failures are only printed, so the user sees no message.
                    e.printStackTrace();
                }
            }
        });
    }
}
