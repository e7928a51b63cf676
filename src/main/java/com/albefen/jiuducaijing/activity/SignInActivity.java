/*
 * Runs a seven-slot daily sign-in screen. onCreate queues a fetch of the current sign-in total and
 * gives every slot the same sign-in request, and both run on one single-thread executor. Results
 * return to the main-thread handler as messages: 3 carries the loaded total and sets which slot is
 * clickable and which earlier slots are marked, 1 carries the new total after signing and marks
 * slots, 2 reports a repeat sign-in, and 68 starts a token request when the server answers 404. A
 * total maps onto the week by total % 7, and analytics session calls bracket resume and pause.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.Class.Sign;
import com.albefen.jiuducaijing.CustomView.HistoryHead;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.albefen.jiuducaijing.util.TokenTime;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class SignInActivity extends Activity {
    /**
     * The seven day slots in order, one to seven, plus img, which holds the close button of the
     * rules dialog once that dialog has been built.
     */
    ImageView sign_in_one,sign_in_two,sign_in_three,sign_in_four,sign_in_fives,sign_in_six,sign_in_seven,img;
    TextView sign_in_day;
    HistoryHead amend_title,bind_title;
    My_SQLiteToken my_sqLiteToken;
    /**
     * One worker thread, so the initial count fetch and any sign-in requests run one at a time in
     * the order they were queued. It is also handed to the token request on a 404.
     */
    ExecutorService executorServices = Executors.newSingleThreadExecutor();
    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there
     * and can update views with results posted from the worker.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 3:
                    Sign sign = (Sign) msg.obj;
                    sign_in_day.setText(sign.getSigncount()+"");
                    Log.d("asdsads",(sign.getSigncount()%7+""));
                   // The remainder picks today's slot: only that slot stays clickable, and all
                   // slots before it are marked. For example, a total of 9 gives 9 % 7 = 2, so the
                   // third slot is clickable and slots one and two are marked. A total of 0 or 7
                   // gives 0, so only the first slot is clickable and nothing is marked. This runs
                   // after onCreate has attached the click listeners, which make views clickable,
                   // so these setClickable(false) calls are what leave the other slots
                   // unclickable.
                   switch (sign.getSigncount()%7){
                       case 0:
                           sign_in_one.setClickable(true);
                           sign_in_seven.setClickable(false);
                           sign_in_six.setClickable(false);
                           sign_in_fives.setClickable(false);
                           sign_in_four.setClickable(false);
                           sign_in_three.setClickable(false);
                           sign_in_two.setClickable(false);
                           break;
                       case 1:
                           sign_in_two.setClickable(true);
                           sign_in_one.setClickable(false);
                           sign_in_seven.setClickable(false);
                           sign_in_six.setClickable(false);
                           sign_in_fives.setClickable(false);
                           sign_in_four.setClickable(false);
                           sign_in_three.setClickable(false);

                           sign_in_one.setImageResource(R.drawable.jingyan);
                           break;
                       case 2:
                           sign_in_three.setClickable(true);
                           sign_in_one.setClickable(false);
                           sign_in_seven.setClickable(false);
                           sign_in_six.setClickable(false);
                           sign_in_fives.setClickable(false);
                           sign_in_four.setClickable(false);
                           sign_in_two.setClickable(false);

                           sign_in_two.setImageResource(R.drawable.jingyan);
                           sign_in_one.setImageResource(R.drawable.jingyan);

                           break;
                       case 3:
                           sign_in_four.setClickable(true);
                           sign_in_one.setClickable(false);
                           sign_in_seven.setClickable(false);
                           sign_in_six.setClickable(false);
                           sign_in_fives.setClickable(false);
                           sign_in_three.setClickable(false);
                           sign_in_two.setClickable(false);

                           sign_in_three.setImageResource(R.drawable.jingyan);
                           sign_in_two.setImageResource(R.drawable.jingyan);
                           sign_in_one.setImageResource(R.drawable.jingyan);

                           break;
                       case 4:
                           sign_in_fives.setClickable(true);
                           sign_in_one.setClickable(false);
                           sign_in_seven.setClickable(false);
                           sign_in_six.setClickable(false);
                           sign_in_four.setClickable(false);
                           sign_in_three.setClickable(false);
                           sign_in_two.setClickable(false);

                           sign_in_four.setImageResource(R.drawable.jingyan);
                           sign_in_three.setImageResource(R.drawable.jingyan);
                           sign_in_two.setImageResource(R.drawable.jingyan);
                           sign_in_one.setImageResource(R.drawable.jingyan);

                           break;
                       case 5:
                           sign_in_six.setClickable(true);
                           sign_in_one.setClickable(false);
                           sign_in_seven.setClickable(false);
                           sign_in_fives.setClickable(false);
                           sign_in_four.setClickable(false);
                           sign_in_three.setClickable(false);
                           sign_in_two.setClickable(false);

                           sign_in_fives.setImageResource(R.drawable.jingyan);
                           sign_in_four.setImageResource(R.drawable.jingyan);
                           sign_in_three.setImageResource(R.drawable.jingyan);
                           sign_in_two.setImageResource(R.drawable.jingyan);
                           sign_in_one.setImageResource(R.drawable.jingyan);

                           break;
                       case 6:
                           sign_in_seven.setClickable(true);
                           sign_in_one.setClickable(false);
                           sign_in_six.setClickable(false);
                           sign_in_fives.setClickable(false);
                           sign_in_four.setClickable(false);
                           sign_in_three.setClickable(false);
                           sign_in_two.setClickable(false);

                           sign_in_six.setImageResource(R.drawable.jingyan);
                           sign_in_fives.setImageResource(R.drawable.jingyan);
                           sign_in_four.setImageResource(R.drawable.jingyan);
                           sign_in_three.setImageResource(R.drawable.jingyan);
                           sign_in_two.setImageResource(R.drawable.jingyan);
                           sign_in_one.setImageResource(R.drawable.jingyan);
                           break;
                   }
                    break;
                case 1:
                    // The new total returned by the sign-in request. Unlike message 3, this branch
                    // changes only the marks, not which slot is clickable. A total of 7 gives 0
                    // and marks all seven slots, and a total of 3 marks slots one to three.
                    int signCount = (int) msg.obj;
                    sign_in_day.setText(signCount+"");
                    // Falls through on purpose: marks every day up to the current one
                    switch (signCount%7) {
                        case 0:
                            sign_in_seven.setImageResource(R.drawable.jingyan);
                        case 6:
                            sign_in_six.setImageResource(R.drawable.jingyan);
                        case 5:
                            sign_in_fives.setImageResource(R.drawable.jingyan);
                        case 4:
                            sign_in_four.setImageResource(R.drawable.jingyan);
                        case 3:
                            sign_in_three.setImageResource(R.drawable.jingyan);
                        case 2:
                            sign_in_two.setImageResource(R.drawable.jingyan);
                        case 1:
                            sign_in_one.setImageResource(R.drawable.jingyan);
                    }
                    ToastUtils.showToast(SignInActivity.this,"签到成功");
                    break;
                case 2:
                    ToastUtils.showToast(SignInActivity.this,"当天已经签到过");
                    break;
                case 68:
                    // Sent on a 404 from either request. It starts a token request on the same
                    // executor with the local token store, and the request that failed is not
                    // repeated here.
                    new TokenTime().initMarket(MainActivity2.URL_NAME + "Api/User/accesstoken/username/userpwd/", executorServices, my_sqLiteToken);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        sign_in_one = (ImageView) findViewById(R.id.sign_in_one);
        sign_in_two = (ImageView) findViewById(R.id.sign_in_two);
        sign_in_three = (ImageView) findViewById(R.id.sign_in_three);
        sign_in_four = (ImageView) findViewById(R.id.sign_in_four);
        sign_in_fives = (ImageView) findViewById(R.id.sign_in_fives);
        sign_in_six = (ImageView) findViewById(R.id.sign_in_six);
        sign_in_seven = (ImageView) findViewById(R.id.sign_in_seven);
        sign_in_day = (TextView) findViewById(R.id.sign_in_day);
        // Local token store, passed on to the token request in message 68.
        my_sqLiteToken = new My_SQLiteToken(this);
        amend_title = (HistoryHead) findViewById(R.id.amend_title);
        amend_title.setTitle("每日签到");
        // Back action in the title bar: finishes the activity, then calls onTrimMemory directly
        // with TRIM_MEMORY_UI_HIDDEN.
        amend_title.finishs(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SignInActivity.this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
        });
        // Title-bar action that shows the rules layout in a dialog, which is closed by tapping its
        // ruleout image.
        amend_title.setView("签到规则", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog dialog;
                dialog = new AlertDialog.Builder(SignInActivity.this).create();
                View views = LayoutInflater.from(SignInActivity.this)
                        .inflate(R.layout.activity_rule,null);
                dialog.setView(views);
                img = (ImageView) views.findViewById(R.id.ruleout);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // The window padding and full-width size are applied after show(), once the
                // dialog's window exists, so they replace the default dialog width.
                Window win = dialog.getWindow();
                win.getDecorView().setPadding(0,0,0,0);
                WindowManager.LayoutParams lp = win.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                win.setAttributes(lp);
            }
        });
        amend_title.finishs(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SignInActivity.this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
        });
        // Queued before any click can run, so the count fetch reaches the executor ahead of any
        // sign-in request. Its result arrives as message 3.
        intmakess(MainActivity2.URL_NAME + "Api/User/getsigns/accesstoken/" + MainActivity.token);
        // All seven slots send the identical request, and the clickable state set in message 3
        // decides which one can be pressed. Until that message arrives, every slot with a listener
        // is clickable.
        sign_in_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intmakes(MainActivity2.URL_NAME + "Api/User/addsigns/accesstoken/" + MainActivity.token);
            }
        });
        sign_in_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intmakes(MainActivity2.URL_NAME + "Api/User/addsigns/accesstoken/" + MainActivity.token);
            }
        });
        sign_in_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intmakes(MainActivity2.URL_NAME + "Api/User/addsigns/accesstoken/" + MainActivity.token);
            }
        });
        sign_in_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intmakes(MainActivity2.URL_NAME + "Api/User/addsigns/accesstoken/" + MainActivity.token);
            }
        });
        sign_in_fives.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intmakes(MainActivity2.URL_NAME + "Api/User/addsigns/accesstoken/" + MainActivity.token);
            }
        });
        sign_in_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intmakes(MainActivity2.URL_NAME + "Api/User/addsigns/accesstoken/" + MainActivity.token);
            }
        });
        sign_in_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intmakes(MainActivity2.URL_NAME + "Api/User/addsigns/accesstoken/" + MainActivity.token);
            }
        });
    }

    /**
     * Sends the sign-in request on the executor and turns the JSON reply into a handler message.
     * Code "200" sends message 1 with the integer result as the new total, "300" with a msg
     * exactly equal to the padded string below sends message 2, and "404" sends message 68. Any
     * other code, a 300 with a different msg, a network error or unparseable JSON is only logged,
     * so the user sees nothing.
     */
    public void intmakes(final String url){
        executorServices.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String  s= OkHttpMethod.getAsString(url);
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    Log.d("asdsads",s);
                    if(code.equals("200")){
                        int result = jsonObject.getInt("result");
                        Message message = new Message();
                        message.what = 1;
                        message.obj = result;
                        handler.sendMessage(message);
                    }else if(code.equals("300")){
                        String msg = jsonObject.getString("msg");
                        if(msg.equals("  today is sign")){
                           handler.sendEmptyMessage(2);
                        }
                    }else if(code.equals("404")){
                        handler.sendEmptyMessage(68);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the current sign-in record on the executor. For code "200" the result field is read
     * as a string and parsed again as a JSON object, whose integer signcount reaches the handler
     * inside a Sign as message 3. A 404 sends message 68, and other codes and exceptions are only
     * logged.
     */
    public void intmakess(final String url){
        executorServices.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String s = OkHttpMethod.getAsString(url);
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    Log.d("asdsads",s);
                    if(code.equals("200")){
                        String result = jsonObject.getString("result");
                        JSONObject jsonObject1 = new JSONObject(result);
                        Sign sign = new Sign();
                        sign.setSigncount(jsonObject1.getInt("signcount"));
                        Message message = new Message();
                        message.what = 3;
                        message.obj = sign;
                        handler.sendMessage(message);
                    }else if(code.equals("404")){
                        handler.sendEmptyMessage(68);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Analytics resume is reported only above API 19 (KITKAT). A NoClassDefFoundError from the
     * analytics library is swallowed so the screen still opens.
     */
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

    /**
     * Mirrors onResume: the pause call uses the same API check, so resume and pause calls stay
     * paired.
     */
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
}
