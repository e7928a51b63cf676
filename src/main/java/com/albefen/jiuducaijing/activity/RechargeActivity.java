/*
 * Lets the user spend account balance on one of three fixed diamond packs and shows the balance
 * the server returns. The starting balance comes from the launching intent's "balance" extra. Each
 * pack button opens a confirm dialog whose positive button builds a request URL from
 * MainActivity2.URL_NAME and the shared MainActivity.token and passes it to intmakes. intmakes
 * runs the request on a single background thread and posts the outcome to handler, which updates
 * the balance text, shows a shortfall toast, or asks TokenTime for a new token; the purchase
 * request itself is not resent.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.CustomView.TitleHead;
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

public class RechargeActivity extends Activity {
    TitleHead my_title;
    Button recharge_six, recharge_one, recharge_two;
    TextView balance, kefu;
    String mony;

    My_SQLiteToken my_sqLiteToken;

    /**
     * One single-thread executor runs the purchase requests one at a time in submission order, and
     * the same executor is also passed to TokenTime.
     */
    ExecutorService executorServices = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        my_title = findViewById(R.id.my_title);
        // getExtras() is null when the intent carries no extras, so this screen must be launched
        // with a "balance" extra; the string is shown as given, not parsed.
        mony = getIntent().getExtras().getString("balance");
        my_title.setTitle("我的账户");
        my_sqLiteToken = new My_SQLiteToken(RechargeActivity.this);
        balance = findViewById(R.id.balance);
        balance.setText(mony);
        kefu = findViewById(R.id.kefu);
        kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RechargeActivity.this,
                        com.albefen.jiuducaijing.lives.helpdeskdemo.ui.LoginActivity.class));
            }
        });
        recharge_six = findViewById(R.id.recharge_six);
        recharge_one = findViewById(R.id.recharge_one);
        recharge_two = findViewById(R.id.recharge_two);
        recharge_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three pack buttons differ only in the diamond count at the end of the URL
                // (36, 180 or 588); the "返回" button just closes the dialog.
                new AlertDialog.Builder(RechargeActivity.this).setTitle("确认购买36钻石吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override

                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The URL, including MainActivity.token, is assembled when the user
                        // confirms, not when the dialog is built.
                        intmakes(MainActivity2.URL_NAME + "Api/User/moneyBydiamond/" +
                                "accesstoken/" +
                                MainActivity.token + "/diamonds/36");
                    }

                }).setNegativeButton("返回", new DialogInterface.OnClickListener() {

                    @Override

                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
            }
        });
        recharge_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(RechargeActivity.this).setTitle("确认购买180钻石吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override

                    public void onClick(DialogInterface dialogInterface, int i) {
                        intmakes(MainActivity2.URL_NAME + "Api/User/moneyBydiamond/" +
                                "accesstoken/" +
                                MainActivity.token + "/diamonds/180");
                    }

                }).setNegativeButton("返回", new DialogInterface.OnClickListener() {

                    @Override

                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
            }
        });
        recharge_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(RechargeActivity.this).setTitle("确认购买588钻石吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override

                    public void onClick(DialogInterface dialogInterface, int i) {
                        intmakes(MainActivity2.URL_NAME + "Api/User/moneyBydiamond/" +
                                "accesstoken/" +
                                MainActivity.token + "/diamonds/588");
                    }

                }).setNegativeButton("返回", new DialogInterface.OnClickListener() {

                    @Override

                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
            }
        });
        my_title.finishs(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // onTrimMemory is called directly with TRIM_MEMORY_UI_HIDDEN, the level the system
                // sends when the UI is hidden.
                onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics runs only above API level 19; a NoClassDefFoundError from missing analytics
        // classes is ignored.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT){
            try {
                MobclickAgent.onResume(this);
            }catch (NoClassDefFoundError e){}
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT){
            try {
                MobclickAgent.onPause(this);
            }catch (NoClassDefFoundError e){}
        }
    }

    /**
     * Created on the main thread, so messages run on the UI thread, where view updates are
     * allowed. Codes: 1 carries the new balance string in obj, 2 means any server code other than
     * 200 or 404, and 25 means the server answered 404.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    String msgs = (String) msg.obj;
                    balance.setText(msgs);
                    ToastUtils.showToast(RechargeActivity.this, "充值成功");
                    break;
                case 2:
                    ToastUtils.showToast(RechargeActivity.this, "账户余额不足请及时充值");
                    break;
                case 25:
                    TokenTime tokenTime = new TokenTime();
                    // A 404 leads to a token refresh through the accesstoken endpoint, using the
                    // shared executor and the token database.
                    tokenTime.initMarket(MainActivity2.URL_NAME + "Api/User/accesstoken/username/userpwd/", executorServices, my_sqLiteToken);
                    break;
            }
        }
    };

    public void intmakes(final String url) {
        executorServices.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Expected reply: {"code": ..., "result": {"balance": ...}}. getString also
                    // turns a numeric code into text, so both 200 and "200" match.
                    String a = OkHttpMethod.getAsString(url);
                    JSONObject jsonObject = new JSONObject(a);
                    String code = jsonObject.getString("code");
                    Log.d("asdsads", a);
                    if (code.equals("200")) {
                        // result is read as a string and parsed again, so a nested object or a
                        // JSON-encoded string both work.
                        String result = jsonObject.getString("result");
                        JSONObject jsonObission = new JSONObject(result);
                        String balance = jsonObission.getString("balance");
                        Log.d("asdsads", balance);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = balance;
                        handler.sendMessage(msg);
                    } else if (code.equals("404")) {
                        handler.sendEmptyMessage(25);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
