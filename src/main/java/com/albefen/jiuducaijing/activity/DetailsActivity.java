/*
 * Shows the account's transaction records in a list. onCreate starts a GET for the records with
 * MainActivity.token on a single-thread executor. The worker parses the JSON and hands the results
 * to the main-thread handler, which alone touches the views. Code "200" carries a records array,
 * posted as message 1 and bound to a new DetailsAdapter. Code "404" with token_type "1" or "2"
 * posts message 25, which asks TokenTime to request a new access token on the same executor, using
 * my_sqLiteToken. Other codes and any exception leave the list empty.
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
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.Class.Details;
import com.albefen.jiuducaijing.CustomView.TitleHead;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.MyAdapter.DetailsAdapter;
import com.albefen.jiuducaijing.MySQLite.My_SQLiteToken;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.util.OkHttpMethod;
import com.albefen.jiuducaijing.util.TokenTime;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class DetailsActivity extends Activity {
    TitleHead details_title;
    ListView details_list;
    My_SQLiteToken my_sqLiteToken;

    /**
     * One worker thread is shared by the records request and the token refresh, so they run one
     * after another in submission order.
     */
    ExecutorService executorServices = Executors.newSingleThreadExecutor();

    DetailsAdapter adapter;
    ArrayList<Details> arrayList = new ArrayList<>();
    /**
     * Created on the main thread, so handleMessage runs there and may update the ListView.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Replaces the field with the parsed list and builds a fresh adapter each time
                    // rather than updating the old one.
                    arrayList = (ArrayList<Details>) msg.obj;
                    adapter = new DetailsAdapter(arrayList, getApplicationContext());
                    details_list.setAdapter(adapter);
                    break;
                case 25:
                    new TokenTime().initMarket(MainActivity2.URL_NAME + "Api/User/accesstoken/username/userpwd/", executorServices, my_sqLiteToken);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        details_list = (ListView) findViewById(R.id.details_list);
        //绑定
        details_title = (TitleHead) findViewById(R.id.details_title);
        // Created before the request starts because the token refresh in message 25 needs it.
        my_sqLiteToken = new My_SQLiteToken(this);
        details_title.setTitle("交易记录");
        details_title.finishs(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            }
        });

        //连接网络
        intmakes(MainActivity2.URL_NAME + "Api/User/accountdetail/accesstoken/" + MainActivity.token);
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

    /*交易记录*/

    public void intmakes(final String url) {

        executorServices.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonDatas = OkHttpMethod.getAsString(url);
                    JSONObject jor = new JSONObject(jsonDatas);
                    // The response code is a string, so it is compared with "200" and "404" as
                    // text; a missing code key throws and is caught below.
                    String message = jor.getString("code");
                    Log.d("asdsads", jsonDatas);
                    if (message.equals("200")) {
                        String result = jor.getString("result");
                        //对result里面的数据进行解析；jsonobject对象数组
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<Details>>() {
                        }.getType();
                        // Gson builds the list for the TypeToken's List type, producing an
                        // ArrayList, which the cast relies on.
                        ArrayList<Details> arrayList = (ArrayList<Details>) gson.fromJson(result, type);

                        Message message2 = new Message();
                        message2.what = 1;
                        message2.obj = arrayList;
                        handler.sendMessage(message2);
                    } else if (message.equals("404")) {
                        // Both token types take the same refresh path; any other token_type value
                        // sends nothing.
                        if (MainActivity.token_type.equals("1")) {
                            handler.sendEmptyMessage(25);
                        } else if (MainActivity.token_type.equals("2")) {
                            handler.sendEmptyMessage(25);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
