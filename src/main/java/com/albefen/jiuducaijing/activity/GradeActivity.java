/*
 * Fetches the user's grade from the server and shows the current level, the next level, the
 * experience still needed and an animated progress bar. onCreate sets up the views and the two
 * local databases, then starts initMarket, which runs the request on a single-thread executor and
 * posts results to the main-thread handler as message codes. Code 20 carries an Experience with
 * the grade, 25 asks for a token refresh, and 0 moves the progress bar. On code 20 the grade is
 * also written to the personal database, and animation then steps the bar on the same executor.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.albefen.jiuducaijing.Class.Experience;
import com.albefen.jiuducaijing.CustomView.TitleHead;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.MySQLite.My_SQLitePersonal;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.albefen.jiuducaijing.util.TokenTime;
import com.squareup.okhttp.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class GradeActivity extends Activity {
    My_SQLitePersonal my_sqLitePersonal;
    ProgressBar progressBar;
    TextView current_level, poor_experience, next_level, grade;
    My_SQLiteToken my_sqLiteToken;
    TitleHead main_title;
    /**
     * There is one worker thread, so the request task and the progress animation run one after
     * another and never at once; the same executor is also handed to TokenTime.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor(); // 创建线程池
    /**
     * The handler is built on the main thread as an activity field, so handleMessage runs on the
     * UI thread and may touch views; the worker tasks reach the UI only through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    progressBar.setProgress(msg.arg1);
                    break;
                case 20:
                    Experience experience = (Experience) msg.obj;
                    //存入个人资料数据库
                    my_sqLitePersonal.updategradeid(experience.getGradeid());
                    current_level.setText("Lv" + experience.getGradeid());
                    grade.setText(experience.getGradeid());
                    // gradeid must parse as an integer; for a gradeid of "3" the labels read Lv3
                    // and Lv4.
                    next_level.setText("Lv" + (Integer.parseInt(experience.getGradeid()) + 1));
                    poor_experience.setText("还差" + experience.getSyjyz() + "经验");
                    Log.d("asdsads", experience.getBfb() + "");
                    // bfb is a fraction turned into a whole percent by truncation, so 0.378
                    // becomes 37, which is the number of animation steps.
                    animation((int) (experience.getBfb() * 100));
                    break;
                case 25:
                    //刷新token
                    new TokenTime().initMarket(MainActivity2.URL_NAME + "Api/User/accesstoken/username/userpwd/", executorService, my_sqLiteToken);
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade);


        my_sqLitePersonal = new My_SQLitePersonal(this);
        my_sqLiteToken = new My_SQLiteToken(this);


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        current_level = (TextView) findViewById(R.id.current_level);
        poor_experience = (TextView) findViewById(R.id.poor_experience);
        next_level = (TextView) findViewById(R.id.next_level);
        main_title = (TitleHead) findViewById(R.id.main_title);
        grade = (TextView) findViewById(R.id.grade);
        main_title.setTitle("我的等级");
        main_title.finishs(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GradeActivity.this.finish();
                GradeActivity.this.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            }
        });
        // The 0–100 range matches the percent computed from bfb.
        progressBar.setMax(100);
        // The request URL ends with the current token from MainActivity, and a 404 code in the
        // reply is handled in initMarket.
        initMarket(MainActivity2.URL_NAME + "Api/User/getgrade/accesstoken/" + MainActivity.token);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onResume(this);
            } catch (NoClassDefFoundError E) {
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onPause(this);
            } catch (NoClassDefFoundError E) {
            }
        }
    }

    /**
     * Sends progress values from 0 up to num-1, with a 50 ms pause before each one, so num 37
     * takes about 1.85 s and ends at 36. A num of 0 or less sends nothing, and an interrupt stops
     * the loop and leaves the bar where it is.
     */
    public void animation(final int num) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < num; i++) {

                        Thread.sleep(50);
                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = i;
                        handler.sendMessage(message);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void initMarket(final String url) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    // Only a successful HTTP response is used; its text is then taken with
                    // getAsString on the same URL and parsed as JSON.
                    if (response.isSuccessful()) {
                        String json = OkHttpMethod.getAsString(url);
                        Log.e("asdsads", json);
                        JSONObject jsonObject = new JSONObject(json);

                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            // The result field is read as text and parsed into its own object,
                            // from which gradeid, bfb and syjyz are read.
                            String result = jsonObject.getString("result");
                            Experience experience = new Experience();
                            JSONObject jsonObject1 = new JSONObject(result);
                            experience.setGradeid(jsonObject1.getString("gradeid"));
                            experience.setBfb(jsonObject1.getDouble("bfb"));
                            experience.setSyjyz(jsonObject1.getString("syjyz"));
                            Message message = new Message();
                            message.what = 20;
                            message.obj = experience;
                            handler.sendMessage(message);
                        } else if (code.equals("404")) {
                            // Token types 1 and 2 both request a refresh; any other type, and any
                            // code other than 200 or 404, leaves the screen unchanged.
                            if (MainActivity.token_type.equals("1")) {
                                handler.sendEmptyMessage(25);
                            } else if (MainActivity.token_type.equals("2")) {
                                handler.sendEmptyMessage(25);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
