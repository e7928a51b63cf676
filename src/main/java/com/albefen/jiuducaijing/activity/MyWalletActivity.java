/*
 * Shows the user's account screen. onCreate reads the signature from the local personal table,
 * loads the avatar from GlissadeFragment.imagepath and wires the recharge and detail buttons.
 * intmakes fetches the balance on a single background thread and hands an Account to the handler,
 * which fills the views. A 404 reply triggers a token refresh. Both onCreate and onResume call
 * intmakes, so the first display queues two identical requests that run in order.
 */
package com.albefen.jiuducaijing.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.albefen.jiuducaijing.Class.Account;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.CustomView.TitleHead;
import com.albefen.jiuducaijing.FragmentView.GlissadeFragment;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.Model.CropSquareTransformations;
import com.albefen.jiuducaijing.MySQLite.My_SQLitePersonal;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.albefen.jiuducaijing.util.TokenTime;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class MyWalletActivity extends Activity{
    RoundViews my_heard_image;
    TextView user_name,balance,ninemoney,hideOP,mgxqm;
    Button recharge,Jewel_buy;
    TitleHead msg_title;
    private String gxqm;//个性签名

    /**
     * Holds the last balance string received from the server, set in the handler.
     */
    String money;
    My_SQLiteToken my_sqLiteToken;
    // 线程池
    ExecutorService executorServices = Executors.newSingleThreadExecutor();
    //主线程处理
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // obj is always the Account built in intmakes, and the views are written here
                    // on the main thread.
                    Account account = (Account) msg.obj;
                    money = account.getBalance();
                    balance.setText(account.getBalance());
                    ninemoney.setText(account.getNinemoney());
                    user_name.setText(account.getNickname());
                    break;

                case 25:
                   // The refresh runs on the same executor as the balance request, which is not
                   // retried afterwards.
                   new TokenTime().initMarket(MainActivity2.URL_NAME + "Api/User/accesstoken/username/userpwd/",executorServices,my_sqLiteToken);  //更新密码
                    break;
            }
        }
    };
    /*查询个性签名*/
    My_SQLitePersonal my_sqLitePersonal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        my_heard_image = (RoundViews) findViewById(R.id.my_heard_image);
        msg_title = (TitleHead) findViewById(R.id.msg_title);
        user_name = (TextView) findViewById(R.id.user_name);
        balance = (TextView) findViewById(R.id.balance);
        ninemoney = (TextView) findViewById(R.id.ninemoney);
        hideOP = (TextView) findViewById(R.id.hideOP);
        recharge = (Button) findViewById(R.id.recharge);
        my_sqLiteToken  = new My_SQLiteToken(this);

        //查询个性签名
        my_sqLitePersonal = new My_SQLitePersonal(this);
        Cursor cs = my_sqLitePersonal.queryTheCursor();
        // Each row overwrites gxqm, so the signature comes from column 14 of the last row. With no
        // rows it stays null.
        while (cs.moveToNext()){
            gxqm = cs.getString(14);
        }
        mgxqm = (TextView) findViewById(R.id.Mygxqm);
        mgxqm.setText(gxqm);
        my_heard_image.setBackgroundColor(Color.parseColor("#00000000"));
        // The avatar is loaded only when the path is non-null and non-empty. Otherwise the
        // layout's default image stays.
        if (GlissadeFragment.imagepath != null && !GlissadeFragment.imagepath.equals("")) {
            // NO_CACHE and NO_STORE make Picasso skip reading and writing its memory cache, so a
            // changed image at the same path is fetched again. Load errors show morentx.
            Picasso.with(getApplication()).load(GlissadeFragment.imagepath).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).transform(new CropSquareTransformations(my_heard_image)).error(R.mipmap.morentx).into(my_heard_image);
        }
        msg_title.setTitle("我的账户");
        msg_title.finishs1();
        msg_title.finishs(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
        });
        Jewel_buy = (Button) findViewById(R.id.jewel_buy);
        Jewel_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jewel_buy and recharge build the same intent: IssueDetailsActivity with the
                // payment URL carrying the current token and a title.
                String url = "https://www.pay.example/phonepay/accesstoken/" + MainActivity.token;
                Intent it = new Intent(MyWalletActivity.this, IssueDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", "充值");
                it.putExtras(bundle);
                startActivity(it);
            }
        });
        hideOP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens DetailsActivity with no extras.
                startActivity(new Intent(MyWalletActivity.this, DetailsActivity.class));
            }
        });
        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://www.pay.example/phonepay/accesstoken/" + MainActivity.token;
                Intent it = new Intent(MyWalletActivity.this, IssueDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", "充值");
                it.putExtras(bundle);
                startActivity(it);
            }
        });

        // This runs before onResume, which issues the same request again.
        intmakes(MainActivity2.URL_NAME + "Api/User/getbalance/accesstoken/" + MainActivity.token);
    }

    /**
     * umeng统计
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

    /**
     * The reply's "result" is parsed as a nested JSON object. balance, ninemoney and nickname must
     * all be present, or the JSONException ends the task and the views stay unchanged.
     */
    public void intmakes(final String url) {
        executorServices.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String results = OkHttpMethod.getAsString(url);
                    JSONObject jsonObject = new JSONObject(results);
                    String code = jsonObject.getString("code");
                    Log.d("asdsads", results);
                    if (code.equals("200")) {
                        String result = jsonObject.getString("result");
                        JSONObject jsonObject1 = new JSONObject(result);
                        Account account = new Account();
                        account.setBalance(jsonObject1.getString("balance"));
                        account.setNinemoney(jsonObject1.getString("ninemoney"));
                        account.setNickname(jsonObject1.getString("nickname"));
                        Message message = new Message();
                        message.what = 1;
                        message.obj = account;
                        handler.sendMessage(message);
                    } else if (code.equals("404")) {
                        // Any code other than 200 or 404 is ignored, and so are exceptions, which
                        // are only printed.
                        handler.sendEmptyMessage(25);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        // Resuming, for example after returning from the recharge page, fetches the balance again
        // so the shown amount is current.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            try {
                MobclickAgent.onResume(this);
            }catch (NoClassDefFoundError e){ }
        }
        intmakes(MainActivity2.URL_NAME + "Api/User/getbalance/accesstoken/" + MainActivity.token);
        super.onResume();
    }
}
