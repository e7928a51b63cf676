/*
 * Sends user feedback to the server and closes once the server accepts it. The submit button
 * checks that the text is not empty, then initMarket posts the access token, the text and fixed
 * contact fields on a single-thread executor. The worker reads the JSON code and passes it as
 * message 1 to the main-thread handler, which on "200" shows a thank-you toast and finishes. Any
 * other code is only logged, and a network or parse exception is printed, so the screen stays open
 * for another attempt.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.CustomView.TitleHead;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.squareup.okhttp.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * @describe: 意见反馈
 */
public class FeedbackActivity extends Activity {
    TitleHead feed_title;
    EditText opinion_edit;
    Button deedback_commit;
    public My_SQLiteToken my_sqLiteToken;
    public String token;
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        feed_title = (TitleHead) findViewById(R.id.feed_title);
        feed_title.setTitle("意见反馈");
        feed_title.finishs(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            }
        });
        my_sqLiteToken = new My_SQLiteToken(this);
        // The loop walks every row, so token ends up holding column 1 of the last row; an empty
        // table leaves it null.
        Cursor c = my_sqLiteToken.queryTheCursor();
        while (c.moveToNext()) {
            token = c.getString(1);
        }
        initKey();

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

    public void initKey() {
        opinion_edit = (EditText) findViewById(R.id.opinion_edit);
        deedback_commit = (Button) findViewById(R.id.deedback_commit);

        deedback_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A length under 1 means the field is empty; whitespace-only text still counts as
                // content and is sent.
                if (opinion_edit.getText().length() < 1) {
                    ToastUtils.showToast(FeedbackActivity.this, "请填写内容后在提交，谢谢。");
                } else {
                    initMarket();
                }
            }
        });

    }

    public void initMarket() {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //建立连接

                    OkHttpMethod.Param param1 = new OkHttpMethod.Param("accesstoken", MainActivity.token);
                    // The content is read when the task runs on the worker thread, not at the
                    // moment the button was tapped.
                    OkHttpMethod.Param param2 = new OkHttpMethod.Param("content", opinion_edit.getText().toString());
                    OkHttpMethod.Param param3 = new OkHttpMethod.Param("qq", "10000001");
                    OkHttpMethod.Param param4 = new OkHttpMethod.Param("email", "feedback@mail.example");
                    // Posts the four parameters to the feedback endpoint and blocks this worker
                    // thread until the response arrives.
                    Response response = OkHttpMethod.post(MainActivity2.URL_NAME + "Api/CompanyIntro/feedback", param1, param2, param3, param4);

                    // The body is read as a string once; a non-JSON body throws in the JSONObject
                    // constructor and ends in the catch.
                    String jsonData = response.body().string();

                    JSONObject jor = new JSONObject(jsonData);
                    String code = jor.getString("code");
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = code;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created with the activity on the main thread, so its toast and finish run on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String code = (String) msg.obj;
                    Log.d("asdasd", code);

                    // Only "200" closes the screen; other codes produce only the log entry and
                    // leave the typed text in place for a retry.
                    if (code.equals("200")) {
                        ToastUtils.showToast(FeedbackActivity.this, "感谢您宝贵的意见");
                        finish();
                        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
                    }
                    break;
            }
        }
    };
}
