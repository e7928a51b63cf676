/*
 * Runs the last step of asking a question. It takes a title, content, an optional image path and a
 * form key from the launching intent, searches topics as the user types, lets the user pick up to
 * three topics as labels, then posts the question with those topic ids. Network callbacks hand
 * their results to the Handler by message code (1 for search results, 2 for a successful post, 3
 * for a login prompt), and the Handler updates the views. The labels list and the topicIds map are
 * changed together on every add and remove, and labelCount tracks the next free label view. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy, and any CloseEvent
 * finishes it.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.bean.AskSharesLastItem;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.MyAdapter.AskSharesLastAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.event.CloseEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AskSharesActivity_Last extends Activity {

    @BindView(R.id.out_ask_last)
    ImageButton outAskLast;
    @BindView(R.id.on_ask_last)
    TextView onAskLast;
    @BindView(R.id.in_ask_last)
    ImageView inAskLast;
    @BindView(R.id.etArticle)
    EditText etArticle;
    @BindView(R.id.Recycler_ask_last)
    RecyclerView RecyclerAskLast;
    @BindView(R.id.label1)
    TextView label1;
    @BindView(R.id.label2)
    TextView label2;
    @BindView(R.id.label3)
    TextView label3;
    @BindView(R.id.activity_ask_shares)
    LinearLayout activityAskShares;
    @BindView(R.id.loading_fb)
    ProgressBar loadingFb;
    @BindView(R.id.tag)
    LinearLayout tag;
    /**
     * labelCount names the next label view to fill: 1 means label1, 2 means label2 and 3 means
     * label3. At 4 every further pick is refused, and each removal lowers it by one.
     */
    private int labelCount = 1;//最多三个标签，此参数用于记录标签数
    /**
     * labels holds the chosen topic titles in the order label1 to label3 show them, and
     * postQuestion joins their ids in this same order.
     */
    ArrayList<String> labels;//最终的标签

    Bitmap bitmap;//获取上个页面传进来的图片
    String problemTitle;//获取上个页面传进来的标题
    String problemContent;//获取上个页面传进来的问题
    String selectedTitle;//点击的问题标题和ID
    String selectedTopicId;
    String imagePath;//获取上个页面传进来的图片地址
    String imagekey;//获取上个页面传进来的图片key
    String imageBase64;//16进制格式图片数据
    ArrayList<AskSharesLastItem> items;
    /**
     * Each chosen title maps to its topic id. Titles already in labels are refused when adding, so
     * each title has a single entry.
     */
    Map<String, String> topicIds; //标签键值对
    private LinearLayoutManager layoutManager;
    AskSharesLastAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topicIds = new HashMap<>();//标签键值对
        setContentView(R.layout.activity_ask_shares_last);
        ButterKnife.bind(this);


        // This registration is needed for fns to receive CloseEvent, and it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);//注册eventbus
        layoutManager = new LinearLayoutManager(this);
        Intent intent = getIntent();
        // getExtras returns null when the intent carries no extras, so the activity must be
        // started with a bundle holding these keys.
        Bundle bundle = intent.getExtras();
        problemTitle = bundle.getString("title");//获取上个页面传进来的标题
        labels = new ArrayList<String>();
        problemContent = bundle.getString("content");//获取上个页面传进来的问题

        bitmap = (Bitmap) getIntent().getParcelableExtra("bitmap");//获取上个页面传进来的图片
        imagePath = bundle.getString("image");//获取上个页面传进来的图片地址
        imagekey = bundle.getString("key");//获取上个页面传进来的图片key

        // The image is encoded once here, so postQuestion only attaches the string. When the path
        // is null or BitmapFactory cannot decode the file, imageBase64 stays null and no image
        // field is sent.
        if (imagePath != null) {
            //bitmap 转16进制字符串
            Bitmap decoded = BitmapFactory.decodeFile(imagePath);
            imageBase64 = decoded != null ? AskSharesActivity_Last.bitmapToHex(decoded) : null;
        } else {
            imageBase64 = null;
        }
        // Returning true consumes the search key so the IME takes no default action for it.
        // Searching itself is driven by the text watcher and the search icon.
        etArticle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
        etArticle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A request is sent on every edit that leaves text in the box. Clearing the box
                // sends nothing and leaves the last results on screen. Uri.encode percent-encodes
                // spaces and non-ASCII characters in the query.
                if (s.length() > 0) {
                    if (etArticle.getText().toString() != null && etArticle.getText().toString().length() > 0) {
                        searchTopics(StartMainActivity.baseUrl + "Api/Appfinac/topsearch?accesstoken=" + AppApplication.cachedName + "&search=" + Uri.encode(etArticle.getText().toString()));

                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * @param bitmap
     * @return 功  能：二进制 bitmap转换成 16进制字符串
     */
    public static String bitmapToHex(Bitmap bitmap) {

        // The bitmap is compressed to JPEG at quality 100 in memory before encoding, so the
        // returned string is twice as long as the JPEG byte count.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();

        return bytesToHex(bytes);
    }

    // 数组转化为16进制的字符串
    public static String bytesToHex(byte[] bytes) {
        StringBuffer strBuffer = new StringBuffer();
        // Masking with 0xff turns the signed byte into 0 to 255: byte -128 becomes 128 and then
        // "80". Values below 16 get a leading zero, for example 10 becomes "a" and then "0a", so
        // every byte yields exactly two characters. An empty array yields an empty string.
        for (int i = 0; i < bytes.length; i++) {
            String strHex = Integer.toHexString(bytes[i]&0xff);
            if (strHex.length() == 1) {
                strBuffer.append("0" + strHex);
            } else {
                strBuffer.append(strHex);
            }
        }

        strBuffer.toString().toUpperCase();
        return strBuffer.toString();
    }

    /**
     * 处理搜索结果和发布结果
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A no-argument Handler created as a field binds to the looper of the thread that
            // builds the activity, so these view updates run there.
            switch (msg.what) {
                case 1:
                    // The previous result list is emptied before the field points at the new one.
                    if (items != null) {
                        items.clear();
                    }

                    items = (ArrayList<AskSharesLastItem>) msg.obj;
                    RecyclerAskLast.setLayoutManager(layoutManager);
                    //传递item内容
                    adapter = new AskSharesLastAdapter(items, AskSharesActivity_Last.this);
                    RecyclerAskLast.setAdapter(adapter);
                    adapter.setItemClickListener(new AskSharesLastAdapter.AskLastItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            LogUtils.logDebug("问股1", selectedTitle);
                            AskSharesLastItem item = items.get(postion);
                            selectedTitle = item.getTopictitle();//点击的问题标题
                            selectedTopicId = item.getFinctid();//点击的问题ID
                            LogUtils.logDebug("问股", selectedTitle);
                            // Example: with A and B picked, labelCount is 3. Picking A again shows
                            // the duplicate toast. Picking C fills label3 and raises labelCount to
                            // 4. Picking D then shows the three-label limit toast.
                            if (labelCount <= 3) {
                                if (!labels.contains(selectedTitle)) {
                                    //可以添加标签
                                    switch (labelCount) {
                                        case 1:
                                            label1.setVisibility(view.VISIBLE);
                                            label1.setText(selectedTitle);
                                            labelCount++;
                                            break;
                                        case 2:
                                            label2.setVisibility(view.VISIBLE);
                                            label2.setText(selectedTitle);
                                            labelCount++;
                                            break;
                                        case 3:
                                            label3.setVisibility(view.VISIBLE);
                                            label3.setText(selectedTitle);
                                            labelCount++;
                                            break;
                                    }
                                    // The title is appended only after its view is filled, so list
                                    // index i always matches label view i+1.
                                    labels.add(selectedTitle);
                                    topicIds.put(selectedTitle, selectedTopicId);
                                } else {
                                    Toast.makeText(getApplicationContext(), "不能添加相同标签！", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "最多只能添加三个标签！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    break;
                case 2:
                    ToastUtils.show(AskSharesActivity_Last.this.getApplicationContext(), "发布成功");
                    // CloseEvent reaches every registered subscriber, including this activity's
                    // fns, which finishes it.
                    EventBus.getDefault().post(new CloseEvent());
                    loadingFb.setVisibility(View.GONE);
                    break;
                case 3:
                    ToastUtils.show(AskSharesActivity_Last.this.getApplicationContext(), "请先登录");
                    break;
            }
        }
    };


    /**
     * 问股搜索
     */
    public void searchTopics(String url) {
        // Failed requests are ignored. Only code "200" leads to a message, and any JSON or Gson
        // error is only printed, so the list keeps its old contents.
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            LogUtils.logDebug("msgso", response);
                            if ("200".equals(code)) {
                                String res = jsonObject.getString("result");
                                // The result value is read as JSON text and parsed by Gson into a
                                // list of AskSharesLastItem.
                                ArrayList<AskSharesLastItem> shareslastlist = new Gson().fromJson(res, new TypeToken<ArrayList<AskSharesLastItem>>() {
                                }.getType());
                                // The parsed list is passed to the Handler as msg.obj with what =
                                // 1, and the Handler rebuilds the adapter from it.
                                Message message = new Message();
                                message.what = 1;
                                message.obj = shareslastlist;
                                handler.sendMessage(message);
                            } else if ("404".equals(code)) {

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 发表问题
     */
    public void postQuestion(String url) {
        PostFormBuilder pp = OkHttpUtils.post()
                .url(url)
                .addParams("accesstoken", AppApplication.cachedName)
                .addParams("proble_title", problemTitle)
                .addParams("proble_content", problemContent);
        // The topic ids are joined with commas and no trailing comma. For example, labels [A, B,
        // C] with ids 5, 9 and 12 give "5,9,12". No labels give an empty string.
        StringBuffer t = new StringBuffer();
        //拼接标签ID，以逗号分隔
        for (int i = 0; i < labels.size(); i++) {
            if (i != labels.size() - 1) {
                t.append(topicIds.get(labels.get(i)));
                t.append(",");
            } else {
                t.append(topicIds.get(labels.get(i)));
            }
        }
        pp.addParams("topicid", t.toString());

        // imageBase64 is set only when an image path was supplied, and carries the image data.
        if (imageBase64 != null) {
            // The field name is the key passed in by the launching intent, and the value is the
            // hex string built in onCreate.
            pp.addParams(imagekey, imageBase64);
        }
        pp.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logDebug("Personal_activity", "12345");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");

                            if ("200".equals(code)) {
                                // On success the submit view's click listener is removed, so later
                                // taps on it do nothing.
                                onAskLast.setOnClickListener(null);//防止重复点击发帖
                                String res = jsonObject.getString("result");
                                //关闭页面
                                handler.sendEmptyMessage(2);
                                LogUtils.logDebug("Personal_activity", res);


                            } else if ("500".equals(code)) {

                            } else if ("404".equals(code)) {

                            } else if ("300".equals(code)) {
                                // Only this exact login message under code "300" leads to the
                                // login toast. Other "300" messages and the "500" and "404" codes
                                // change no views.
                                String msg = jsonObject.getString("msg");

                                if ("不登陆用户不能发表观点".equals(msg)) {
                                    handler.sendEmptyMessage(3);
                                }


                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }


    /**
     * Runs on the main thread and finishes the activity on any CloseEvent, whether it was posted
     * here or elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fns(CloseEvent closeEvent) {
        finish();
    }

    @OnClick({R.id.out_ask_last, R.id.on_ask_last, R.id.in_ask_last, R.id.label1, R.id.label2, R.id.label3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.out_ask_last://关闭页面
                finish();
                break;
            case R.id.on_ask_last://提交问题
                //判断是否添加标签
                if(label1.getVisibility()==view.VISIBLE) {
                    postQuestion("https://api.app.example/Api/TArticle/addproblme");
                    //显示加载进度
                    loadingFb.setVisibility(View.VISIBLE);
                }
                else{
                    ToastUtils.show(AskSharesActivity_Last.this.getApplicationContext(),"请选择话题");
                }
                break;
            // The tapped title is removed from both collections. The remaining titles are then
            // written back into the views in list order and the last slot is hidden. For example,
            // labels [A, B, C] and a tap on label1 give [B, C]: label1 shows B, label2 shows C,
            // label3 is hidden, and labelCount drops from 4 to 3.
            case R.id.label1:
                LogUtils.logDebug("添加话题","label1");
                topicIds.remove(label1.getText());//删除标签id
                labels.remove(label1.getText());//删除标签
                if (labels.size() == 0) {
                    label1.setVisibility(view.GONE);
                }
                if (labels.size() == 1) {
                    label1.setText(labels.get(0));
                    label2.setVisibility(view.GONE);
                }
                if (labels.size() == 2) {
                    label1.setText(labels.get(0));
                    label2.setText(labels.get(1));
                    label3.setVisibility(view.GONE);
                }
                labelCount = labelCount - 1;
                break;
            // This mirrors the label1 case. For example, labels [A, B] and a tap on label2 give
            // [A]: label1 keeps A, label2 is hidden, and labelCount drops from 3 to 2.
            case R.id.label2:
                LogUtils.logDebug("添加话题","label2");
                topicIds.remove(label2.getText());//删除标签id
                labels.remove(label2.getText());//删除标签
                if (labels.size() == 0) {
                    label1.setVisibility(view.GONE);

                }
                if (labels.size() == 1) {
                    label1.setText(labels.get(0));
                    label2.setVisibility(view.GONE);
                }
                if (labels.size() == 2) {
                    label1.setText(labels.get(0));
                    label2.setText(labels.get(1));
                    label3.setVisibility(view.GONE);

                }
                labelCount = labelCount - 1;
                break;
            // This mirrors the label1 case for the third view. For example, labels [A, B, C] and a
            // tap on label3 give [A, B], label3 is hidden, and labelCount drops from 4 to 3.
            case R.id.label3:
                LogUtils.logDebug("添加话题","label3");
                topicIds.remove(label3.getText());//删除标签id
                labels.remove(label3.getText());//删除标签
                if (labels.size() == 0) {
                    label1.setVisibility(view.GONE);
                }
                if (labels.size() == 1) {
                    label1.setText(labels.get(0));
                    label2.setVisibility(view.GONE);

                }
                if (labels.size() == 2) {
                    label1.setText(labels.get(0));
                    label2.setText(labels.get(1));
                    label3.setVisibility(view.GONE);
                }
                labelCount = labelCount - 1;
                break;
            // The search icon sends the same request as typing, and shows a prompt when the box is
            // empty.
            case R.id.in_ask_last:
                if (etArticle.getText().toString() != null) {
                    if (etArticle.getText().toString().length() > 0) {
                        searchTopics(StartMainActivity.baseUrl + "Api/Appfinac/topsearch?accesstoken=" + AppApplication.cachedName + "&search=" + Uri.encode(etArticle.getText().toString()));
                        LogUtils.logDebug("问股", selectedTitle);
                    } else {
                        ToastUtils.show(AskSharesActivity_Last.this.getApplicationContext(), "请输入内容");
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding and calling into a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
