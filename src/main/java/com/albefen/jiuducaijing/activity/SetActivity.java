/*
 * Runs the settings screen: account security, cache clearing, help, about, a message switch,
 * sign-out and the app version. Network work goes to a single-thread executor, and results come
 * back to the UI through handler messages 0, 25 and 67. Sign-out reads the stored token type and
 * requests a new token. It saves the token to the SQLite token table and to MainActivity's static
 * fields, then removes third-party authorization and closes the screen. The cache-clear flow shows
 * a spinner and disables the rows for four seconds before reporting success; startTimer must run
 * before scheduling, and stopTimer afterwards.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.Bean.Tokens;
import com.albefen.jiuducaijing.CustomView.TitleHead;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.albefen.jiuducaijing.util.TokenTime;
import com.squareup.okhttp.Response;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class SetActivity extends Activity {
    /**
     * Checked by the timer task; while it is true, the task's run posts message 67.
     */
    boolean isScrollview = true;
    TimerTask t;
    Timer timer2;
    /**
     * Switch state for the message button: 0 shows the closed icon, 1 the open one.
     */
    int i = 0;
    private UMShareAPI mShareAPI = null;

    //ExecutorService对象
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    //设置点击事件的布局
    LinearLayout layout1, layout2, layout3, layout4, layout5;
    ProgressBar loading_3;
    TitleHead set_title;
    TextView bb;
    ImageButton OFmsg;
    String types;
    /**
     * Token endpoint used by sign-out; case 25 of the handler builds the same path again.
     */
    String url = MainActivity2.URL_NAME + "Api/User/accesstoken/username/userpwd/";
    Button sign_out;
    private String MyVersionName;
    //获取my_sqLiteToken
    public My_SQLiteToken my_sqLiteToken;

    /**
     * Lazily creates the timer and its one-shot task. A Timer or TimerTask cannot be scheduled
     * again after cancel, which is why stopTimer nulls both and this method recreates them.
     */
    private void startTimer() {
        if (timer2 == null) {
            timer2 = new Timer();
        }
        if (t == null) {
            t = new TimerTask() {
                @Override
                public void run() {
                    if (isScrollview) {
                        // The task runs on the timer's own thread, so it posts to the handler
                        // instead of touching views.
                        handler.sendEmptyMessage(67);
                    }
                }
            };
        }
    }

    /**
     * Cancels and drops both objects so the next startTimer builds new ones.
     */
    private void stopTimer() {
        if (timer2 != null) {
            timer2.cancel();// 退出计时器
            timer2 = null;
        }
        if (t != null) {
            t.cancel();
            t = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);

        set_title = (TitleHead) findViewById(R.id.set_title);
        set_title.setTitle("设置");
        set_title.finishs(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loading_3 = (ProgressBar) findViewById(R.id.loading_3);

        // This token table is read by sign-out and updated by initMarket.
        my_sqLiteToken = new My_SQLiteToken(this);
        mShareAPI = UMShareAPI.get(this);

        sign_out = (Button) findViewById(R.id.sign_out);
        bb = (TextView) findViewById(R.id.setbbh);


        sign_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop runs to the last row, so types ends as column 2 of the final stored
                // token. With no rows, types keeps its earlier value, and if that is null the
                // click does nothing.
                Cursor c = my_sqLiteToken.queryTheCursor();
                while (c.moveToNext()) {
                    types = c.getString(2);
                }
                if (types != null) {
                    // Type "2" leads to the token request; any other value only shows a login
                    // prompt.
                    if (types.equals("2")) {
                        initMarket(url);
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "请先登录");
                    }
                }

            }
        });

        onSet();
        versionNum();
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so its authorization flows can complete.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    public void onSet() {
        layout1 = (LinearLayout) findViewById(R.id.word_size);
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "2" opens the account security screen, "1" asks for login, and null or any
                // other value does nothing.
                if (MainActivity.token_type != null) {
                    if (MainActivity.token_type.equals("2")) {
                        Intent intent = new Intent(SetActivity.this, IDSafety.class);
                        startActivity(intent);
                    } else if (MainActivity.token_type.equals("1")) {
                        ToastUtils.showToast(SetActivity.this, "请先登录");
                    }
                }
            }
        });
        layout2 = (LinearLayout) findViewById(R.id.technique_feedback);
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SetActivity.this);
                builder.setTitle("清除缓存");
                builder.setMessage("是否清除?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Spinner on and the other controls disabled, so nothing else can be
                        // tapped until message 67 restores them.
                        loading_3.setVisibility(View.VISIBLE);
                        startTimer();
                        layout1.setClickable(false);
                        layout2.setClickable(false);
                        layout4.setClickable(false);
                        layout5.setClickable(false);
                        sign_out.setClickable(false);
                        OFmsg.setClickable(false);
                        // startTimer above must run first because it creates timer2 and t; the
                        // task fires once, after 4000 ms.
                        timer2.schedule(t, 4000);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        layout4 = (LinearLayout) findViewById(R.id.help);
        layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetActivity.this, TechniqueFeedback.class);
                startActivity(intent);
            }
        });
        layout5 = (LinearLayout) findViewById(R.id.About_Us);
        layout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetActivity.this, AboutUs.class);
                startActivity(intent);
            }
        });

        OFmsg = (ImageButton) findViewById(R.id.OFMSG);
        OFmsg.setImageResource(R.mipmap.closes);
        OFmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the icon and i change here; the switch state is not saved.
                if (i == 0) {
                    OFmsg.setImageResource(R.mipmap.open);
                    i = 1;
                } else {
                    OFmsg.setImageResource(R.mipmap.closes);
                    i = 0;
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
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

    /**
     * Created together with the activity, so it uses the main looper and its cases may update
     * views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 404 from the token request: the refresh is handed to TokenTime with the
                // same endpoint, executor and token table.
                case 25:
                    TokenTime tokenTime = new TokenTime();
                    tokenTime.initMarket(MainActivity2.URL_NAME + "Api/User/accesstoken/username/userpwd/", executorService, my_sqLiteToken);
                    break;
                case 0:
                    // A null platform is passed to deleteOauth, and its outcome arrives through
                    // umdelAuthListener.
                    SHARE_MEDIA platform = null;
                    mShareAPI.deleteOauth(SetActivity.this, platform, umdelAuthListener);
                    Toast.makeText(getApplicationContext(), "退出成功", Toast.LENGTH_SHORT).show();

                    // The screen closes 500 ms after the toast, from a one-off Timer.
                    final TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            finish();
                            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
                        }
                    };
                    new Timer().schedule(task, 500);
                    break;
                case 67:
                    // End of the four-second clear: undoes every change made by the confirm button
                    // and releases the timer.
                    loading_3.setVisibility(View.GONE);
                    layout1.setClickable(true);
                    layout2.setClickable(true);
                    layout4.setClickable(true);
                    layout5.setClickable(true);
                    sign_out.setClickable(true);
                    OFmsg.setClickable(true);
                    stopTimer();
                    Toast.makeText(SetActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };

    /**
     * Shows a toast with the outcome of the authorization removal started in case 0.
     */
    private UMAuthListener umdelAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Toast.makeText(SetActivity.this.getApplicationContext(), "delete Authorize succeed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(SetActivity.this.getApplicationContext(), "delete Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(SetActivity.this.getApplicationContext(), "delete Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Fetches a new token on the executor thread. On HTTP success the body is fetched again as a
     * string and parsed. Code "200" reads result.token, result.type and result.expires, stores
     * them and sends message 0; code "404" sends 25; any other code does nothing. Any exception,
     * including a missing JSON key, is only printed.
     */
    public void initMarket(final String url) {

        //开启子线程
        executorService.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    if (response.isSuccessful()) {
                        //拿到的response的json串
                        String s = OkHttpMethod.getAsString(url);
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            //获取到result
                            String result = jsonObject.getString("result");
                            JSONObject jsonObject1 = new JSONObject(result);
                            //获取到result里面的数据
                            String token = jsonObject1.getString("token");
                            int type = jsonObject1.getInt("type");
                            int expires = jsonObject1.getInt("expires");
                            Tokens tokens = new Tokens();
                            tokens.setToken(token);
                            // Type and expires are stored as strings, so type 2 becomes "2", the
                            // value that the sign-out and security clicks check.
                            tokens.setType(type + "");
                            tokens.setExpires(expires + "");
                            my_sqLiteToken.updateContent(tokens);
                            // The static fields let other screens read the new token without
                            // querying the table.
                            MainActivity.token = tokens.getToken();
                            MainActivity.token_type = tokens.getType();
                            handler.sendEmptyMessage(0);
                        } else if (code.equals("404")) {
                            handler.sendEmptyMessage(25);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows versionName from the package manager in the version label; if the lookup fails, the
     * error is logged and the label is left unchanged.
     */
    public void versionNum() {
        try {
            MyVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            bb.setText(MyVersionName);
        } catch (Exception e) {
            Log.e("msg", e.getMessage());
        }
    }

}
