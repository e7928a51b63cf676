/*
 * Builds a help and feedback screen with a list of help topics loaded from the server, a row that
 * opens the feedback form and a row that opens customer service. initMarket fetches the topics on
 * a single-thread executor, appends them to the shared arrayList and posts that list to the
 * main-thread handler as message 1, which installs a new HelpAdapter; a 404 posts message 25
 * instead, which starts a token request. Item clicks read from the same arrayList, so list
 * positions line up with the adapter's rows. Analytics session calls bracket resume and pause.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.albefen.jiuducaijing.Class.HelpList;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.CustomView.TitleHead;
import com.albefen.jiuducaijing.MainActivity;
import com.albefen.jiuducaijing.MainActivity2;
import com.albefen.jiuducaijing.MyAdapter.HelpAdapter;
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

public class TechniqueFeedback extends Activity {
    TitleHead feed_title;
    LinearLayout layouts, Zxkf;
    ListView help_list;
    HelpAdapter adapter;
    /**
     * Filled on the worker thread by initMarket and read on the main thread by the item click
     * listener.
     */
    ArrayList<HelpList> arrayList = new ArrayList<>();
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    My_SQLiteToken my_sqLiteToken;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // This is the same object as the field arrayList, sent as message.obj.
                    ArrayList arrayList = (ArrayList) msg.obj;
                    adapter = new HelpAdapter(arrayList, TechniqueFeedback.this.getApplicationContext());
                    help_list.setAdapter(adapter);
                    break;
                // Sent on a 404 from the help-list request. It starts a token request on this
                // activity's executor with the local token store and does not retry the list.
                case 25:
                    new TokenTime().initMarket(MainActivity2.URL_NAME + "Api/User/accesstoken/username/userpwd/", executorService, my_sqLiteToken);
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technique_feedback);
        my_sqLiteToken = new My_SQLiteToken(this);
        feed_title = (TitleHead) findViewById(R.id.feed_title);
        feed_title.setTitle("帮助与反馈");
        feed_title.finishs(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                TechniqueFeedback.this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
        });
        Feedback();
        setHelp_list();
        zxkfs();
    }

    public void setHelp_list() {
        help_list = (ListView) findViewById(R.id.help_list);
        // The request goes out before the click listener is attached. Clicks can only happen once
        // the adapter has rows, which needs message 1.
        initMarket(MainActivity2.URL_NAME + "Api/CompanyIntro/helplist/accesstoken/" + MainActivity.token);
        help_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HelpList helpList = arrayList.get(position);
                // The detail page address is the server base plus the topic's aautoid.
                // IssueDetailsActivity receives it under "url" along with a fixed "title".
                String url = MainActivity2.URL_NAME + "index.php/Home/Index/articledetail/aautoid/"+helpList.getAautoid();
                Intent it = new Intent(TechniqueFeedback.this, IssueDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", "内容详情");
                it.putExtras(bundle);
                startActivity(it);
            }
        });
    }

    public void Feedback() {
        layouts = (LinearLayout) findViewById(R.id.feedback);
        layouts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TechniqueFeedback.this, FeedbackActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Runs on the executor: it first checks that a request to url succeeds, then requests url
     * again to read the body as a string and parses it. Code "200" appends one HelpList per
     * element of result, with its theme and aautoid, and posts the whole list as message 1; code
     * "404" posts message 25. A failed first response, any other code or any exception ends the
     * task with nothing shown.
     */
    public void initMarket(final String  url) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    Response response = OkHttpMethod.getAsyn(url);
                    if (response.isSuccessful()) {
                        String s = OkHttpMethod.getAsString(url);
                        Log.d("asssss", s);
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                HelpList list = new HelpList();
                                String theme = jsonObject1.getString("theme");
                                String aautoid = jsonObject1.getString("aautoid");
                                list.setAautoid(aautoid);
                                list.setTheme(theme);
                                arrayList.add(list);
                            }
                            Message message = new Message();
                            message.what = 1;
                            message.obj = arrayList;
                            handler.sendMessage(message);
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

    public void zxkfs() {
        Zxkf = (LinearLayout) findViewById(R.id.zxkf);
        Zxkf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Customer service opens only above API 19 (KITKAT). On API 19 and below a toast
                // is shown instead.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    startActivity(new Intent(TechniqueFeedback.this, com.albefen.jiuducaijing.lives.helpdeskdemo.ui.LoginActivity.class));
                } else {
                    ToastUtils.showToast(TechniqueFeedback.this, "抱歉！客服功能暂时只支持4.4以上的版本");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics resume is reported only above API 19, and a missing analytics class is
        // swallowed.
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
        // Same check as onResume, so the pause call pairs with the resume call.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onPause(this);
            } catch (NoClassDefFoundError e) {
            }
        }
    }
}
