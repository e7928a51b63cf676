/*
 * Runs the search screen: a text box, a locally stored search history, and a results list filled
 * from a network search call. Typing filters the history through DbHelper, and a keyboard search,
 * the cancel/search button or a history tap sends a GET request through search(). The parsed
 * hosts, opinions and videos are posted as a SearchResultEvent (or a SearchErrorEvent for code
 * "404"), and the main-thread subscribers swap the loading image for the list or a toast. A list
 * tap goes to openResult(), which maps the adapter position back into the three result lists and
 * starts the matching detail screen. onCreate must build the history adapter and cancel button
 * before the text watcher fires, and onDestroy closes the database and unregisters from EventBus.
 */
package com.albefen.jiuducaijing.SeekModule;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.SearchHostBean;
import com.albefen.jiuducaijing.Bean.SearchOpinionBean;
import com.albefen.jiuducaijing.Bean.SearchVideoBean;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.FindModule.Second.VideoModule.view.VideoDetailActivity;
import com.albefen.jiuducaijing.MyAdapter.SearchResultsAdapter;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.view.HostDataActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.StatusBarUtils;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.account.DbHelper;
import com.albefen.jiuducaijing.event.SearchErrorEvent;
import com.albefen.jiuducaijing.event.SearchResultEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * @Describe 搜索界面
 */

public class SeekActivity extends Activity implements View.OnClickListener {

    /**
     * Its length decides both the button label set by the watcher and what a cancel-button click
     * does.
     */
    private EditText keywordEdit;// 搜索框

    /**
     * Shows "取消" while the box is empty and "搜索" otherwise; onClick checks the text length, not
     * this label.
     */
    private TextView cancelButton;// 取消按钮（自动变为搜索按钮）

    /**
     * Backs historyAdapter directly, so any change here shows only after notifyDataSetChanged; the
     * newest entry is kept at index 0.
     */
    private List<String> historyList;

    private RelativeLayout clearHistoryLayout;

    private ArrayAdapter<String> historyAdapter;

    private LinearLayout historyLayout;

    /**
     * The three JsonArray fields are overwritten on each successful response and are only read
     * inside that same callback.
     */
    private JsonArray userArray;//搜索结果

    private JsonArray articleArray;//搜索结果

    private JsonArray videoArray;//搜索结果

    private DbHelper dbHelper;

    /**
     * The three result lists are recreated by each search() call and are the same objects handed
     * to the adapter through SearchResultEvent, so openResult's index arithmetic matches what the
     * list shows.
     */
    ArrayList<SearchHostBean> hostResults;//主播搜索数据结果

    ArrayList<SearchOpinionBean> opinionResults;//观点搜索数据结果

    ArrayList<SearchVideoBean> videoResults;//视频搜索数据结果

    /**
     * Holds the H5 address of the last opinion opened from the results.
     */
    String url;//文章的H5地址

    private SearchResultsAdapter resultsAdapter;

    private boolean noResult;

    private LinearLayoutManager layoutManager;

    @BindView(R.id.recyclerView_results)
    RecyclerView recyclerViewResults;//搜索结果

    @BindView(R.id.iv_loading)
    ImageView ivLoading;

    @BindView(R.id.ll_searchContent_hint)
    LinearLayout llSearchContentHint;//搜索内容为空时的提示


    /**
     * The text watcher reads cancelButton and historyAdapter, which are assigned later in this
     * method, so the text must not change before onCreate finishes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dbHelper=new DbHelper(this);// 连接数据库
        historyList = new ArrayList<>();// 历史搜索的存储数据

        setContentView(R.layout.activity_seek2);
        // Registered here and unregistered in onDestroy so the two @Subscribe handlers receive the
        // events that search() posts.
        EventBus.getDefault().register(SeekActivity.this);
        // Fills recyclerViewResults, ivLoading and llSearchContentHint; it must run before
        // loadHistory, which uses llSearchContentHint.
        ButterKnife.bind(SeekActivity.this);
        layoutManager = new LinearLayoutManager(SeekActivity.this);
        StatusBarUtils.setStatusBarColor(this, R.color.black);//设置状态栏颜色
        //关闭按钮
        final ImageView clear_keyword_iv = (ImageView) findViewById(R.id.clear_keyword_iv);
        clear_keyword_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keywordEdit.setText("");
                v.setVisibility(View.GONE);
            }
        });
        // 搜索框
        keywordEdit = (EditText) findViewById(R.id.tab_bar_keyword_et);


        // 绑定键盘搜索键
        keywordEdit.setOnEditorActionListener(new EditText.OnEditorActionListener(){

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty box still returns true, so a search key press with no text is consumed
                // and does nothing.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){// 填写完成为搜索事件
                    if (keywordEdit.getText().length()>0){//如果搜索框有文字则开启搜索，没有文字不请求网络
                        startSearch();
                    }
                    return true;// 事件已处理
                }
                return false;// 事件未处理
            }
        });
        //触摸搜索框时显示光标
        keywordEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false below lets the EditText go on handling the touch (focus,
                // keyboard); this only restores the cursor that startSearch hides.
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    keywordEdit.setCursorVisible(true);
                    if(keywordEdit.getText().toString()!="")//把光标移动到文字末尾
                        keywordEdit.setSelection(keywordEdit.getText().toString().length());
                }
                return false;
            }
        });

        keywordEdit.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Empty text reloads the full history from the database, prepending each row so
                // the last row read ends up first.
                if (s.length() == 0) {////搜索框无内容显示取消按钮
                    cancelButton.setText("取消");
                    clear_keyword_iv.setVisibility(View.GONE);
                    Cursor allCursor = dbHelper.queryAll();
                    historyList.clear();
                    while (allCursor.moveToNext())
                        historyList.add(0, allCursor.getString(1));
                    allCursor.close();
                    historyAdapter.notifyDataSetChanged();
                } else {////搜索框有内容显示搜索按钮
                    // Non-empty text escapes the same five characters as saveSearchHistory before
                    // matching, e.g. typing a<b queries with a&lt;b, and case 39 is the
                    // apostrophe.
                    cancelButton.setText("搜索");
                    clear_keyword_iv.setVisibility(View.VISIBLE);
                    StringBuilder temp = new StringBuilder();
                    int i = 0;
                    char ch = '0';
                    // 遍历字符串,过滤特殊字符
                    for (i = 0; i < s.length();  i = i + 1) {
                        ch = s.charAt(i);
                        switch (ch) {
                            case '<':
                                temp.append("&lt;");
                                break;
                            case '>':
                                temp.append("&gt;");
                                break;
                            case 39:
                                temp.append("&apos;");
                                break;
                            case '"':
                                temp.append("&quot;");
                                break;
                            case '&':
                                temp.append("&amp;");
                                break;
                            default:
                                temp.append(ch);
                        }
                    }
                    // 查询数据中可能匹配的数据
                    Cursor cursor = dbHelper.queryMatching(temp);
                    // 搜索到的数据进行界面展示
                    if (cursor.getCount() > 0) {
                        historyList.clear();
                        // 清空已有数据，重新装填新数据
                        while (cursor.moveToNext())
                            historyList.add(cursor.getString(1));
                        // 更新数据视图
                        historyAdapter.notifyDataSetChanged();
                    } else {// 没有数据
                        historyLayout.setVisibility(View.GONE);
                        cancelButton.setText("搜索");
                    }

                    LogUtils.logDebug("SeekActivity", +start + "[]" + before + "[]"
                            + count + "[]" + s);
                }

            }
        });
        // Focus goes to the box at once so typing can begin without a tap.
        keywordEdit.requestFocus();// 获取焦点
        // 取消按钮
        cancelButton = (TextView) findViewById(R.id.tab_bar_cancel_tv);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(this);
        // Must run after cancelButton is set, because it creates historyAdapter that the watcher
        // needs.
        loadHistory();// 加载历史记录



    }
    //开启搜索
    private void startSearch() {
        // Order matters: the text is saved to history first, then the request is sent, then the
        // loading animation starts; the cast below requires loading_jiudu to be an animation
        // drawable.
        saveSearchHistory();//检查是否保存历史记录
        llSearchContentHint.setVisibility(View.GONE);
        keywordEdit.setCursorVisible(false);//设置隐藏光标
        search(keywordEdit.getText().toString());//搜索请求网络
        ivLoading.setVisibility(View.VISIBLE);
        ivLoading.setImageResource(R.drawable.loading_jiudu);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivLoading.getDrawable();
        animationDrawable.start();
    }

    /**
     * 接收到分发到事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setResultRecyclerView(SearchResultEvent e) {
        historyLayout.setVisibility(View.GONE);
        // With no results the loading image is swapped for the no_result image and stays visible;
        // otherwise it is hidden and only the list shows.
        if (e.getHosts().size()==0&&e.getOpinions().size()==0&&e.getVideos().size()==0){
            noResult=true;//没有数据，默认为true
            ivLoading.setImageResource(R.mipmap.no_result);
        }else {
            noResult=false;
            ivLoading.setVisibility(View.GONE);
        }

        // A new adapter is built per event, while the same layout manager is reused on the same
        // RecyclerView.
        resultsAdapter = new SearchResultsAdapter(SeekActivity.this,e.getHosts(),e.getOpinions(),e.getVideos());
        recyclerViewResults.setLayoutManager(layoutManager);
        recyclerViewResults.setAdapter(resultsAdapter);
        // 点击Item
        resultsAdapter.setOnItemClickListener(new SearchResultsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openResult(position);// 打开搜索结果

            }
        });
    }

    /**
     * 接收到分发到事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setResultRecyclerView(SearchErrorEvent e) {
        historyLayout.setVisibility(View.GONE);
        if (e.getType() ==1){
            ivLoading.setVisibility(View.GONE);
            Toast.makeText(SeekActivity.this, "服务器好像偷懒了...", Toast.LENGTH_SHORT).show();
        }else {
            ivLoading.setVisibility(View.GONE);
            Toast.makeText(SeekActivity.this, "无网络", Toast.LENGTH_SHORT).show();
        }


    }


    //根据点击来展开详情
    private void openResult(int position){
        try {
            //全部有值
            if (hostResults.size()!=0&&opinionResults.size()!=0&&videoResults.size()!=0){

                if (position>0&&position<=hostResults.size()){//展示主播内容
                    SearchHostBean dataBean=hostResults.get(position-1);
                    Bundle bundle = new Bundle();//创建Bundle对象
                    bundle.putString("useid",dataBean.getUserid());//装入数据
                    Intent intent = new Intent(SeekActivity.this,HostDataActivity.class);//创建Intent对象
                    intent.putExtras(bundle);
                    startActivity(intent);//启动Activity
                } else if (position>hostResults.size()+1&&position<=hostResults.size()+opinionResults.size()+1){//展示观点内容
                    url=opinionResults.get(position-hostResults.size()-1-1).getH5_url();
                    Intent it = new Intent(SeekActivity.this, IssueActivity.class);//创建Intent对象
                    Bundle bundle = new Bundle();//创建Bundle对象
                    // The access token from AppApplication.cachedName and the app type parameters
                    // are joined to the H5 URL with '&'.
                    bundle.putString("url", url+"&accesstoken="+AppApplication.cachedName+"&apptype=2&versionCode=2.2.4");//装入数据
                    bundle.putString("title", "文章");//装入数据
                    it.putExtras(bundle);
                    LogUtils.logDebug("文章",url);
                    startActivity(it); //执行Intent传递数据
                } else if (position>hostResults.size()+opinionResults.size()+1+1&&position<=hostResults.size()+1+opinionResults.size()+1+videoResults.size()){//展示视频内容
                    // Posted as a sticky event so it is kept for a subscriber that registers after
                    // the video screen starts.
                    EventBus.getDefault().postSticky(videoResults.get(position-hostResults.size()-1-opinionResults.size()-1-1));
                    Intent intent = new Intent(SeekActivity.this,VideoDetailActivity.class);//创建Intent对象
                    startActivity(intent);//启动Activity
                }

            }
            //主播和观点有值
            if (hostResults.size()!=0&&opinionResults.size()!=0&&videoResults.size()==0){
                if (position>0&&position<=hostResults.size()){//展示主播内容
                    SearchHostBean dataBean=hostResults.get(position-1);

                    Bundle bundle = new Bundle();//创建Bundle对象
                    bundle.putString("useid",dataBean.getUserid());//装入数据
                    Intent intent = new Intent(SeekActivity.this,HostDataActivity.class);//创建Intent对象
                    intent.putExtras(bundle);
                    startActivity(intent);//启动Activity
                } else if (position>hostResults.size()+1&&position<=hostResults.size()+opinionResults.size()+1){//展示观点内容
                    url=opinionResults.get(position-hostResults.size()-1-1).getH5_url();
                    Intent it = new Intent(SeekActivity.this, IssueActivity.class);//创建Intent对象
                    Bundle bundle = new Bundle();//创建Bundle对象
                    bundle.putString("url", url+"&accesstoken="+AppApplication.cachedName+"&apptype=2&versionCode=2.2.4");//装入数据
                    bundle.putString("title", "文章");//装入数据
                    it.putExtras(bundle);
                    LogUtils.logDebug("文章",url);
                    startActivity(it); //执行Intent传递数据
                }
            }
            //只有主播有值
            if (hostResults.size()!=0&&opinionResults.size()==0&&videoResults.size()==0){
                SearchHostBean dataBean=hostResults.get(position-1);
                Bundle bundle = new Bundle();//创建Bundle对象
                bundle.putString("useid",dataBean.getUserid());//装入数据
                Intent intent = new Intent(SeekActivity.this,HostDataActivity.class);//创建Intent对象
                intent.putExtras(bundle);
                startActivity(intent);//启动Activity
            }
            //主播和视频有值
            if (hostResults.size()!=0&&opinionResults.size()==0&&videoResults.size()!=0){
                if (position>0&&position<=hostResults.size()){//展示主播内容
                    SearchHostBean dataBean=hostResults.get(position-1);
                    Bundle bundle = new Bundle();//创建Bundle对象
                    bundle.putString("useid",dataBean.getUserid());//装入数据
                    Intent intent = new Intent(SeekActivity.this,HostDataActivity.class);//创建Intent对象
                    intent.putExtras(bundle);
                    startActivity(intent);//启动Activity
                } else if (position>hostResults.size()+1&&position<=hostResults.size()+videoResults.size()+1){//展示视频内容
                    // With no opinions the video section starts right after the hosts and one
                    // extra slot, so position h+2 is video 0.
                    EventBus.getDefault().postSticky(videoResults.get(position-hostResults.size()-1-1));
                    Intent intent = new Intent(SeekActivity.this,VideoDetailActivity.class);//创建Intent对象
                    startActivity(intent);//启动Activity

                }
            }
            //视频有值
            if (hostResults.size()==0&&opinionResults.size()==0&&videoResults.size()!=0){
                if (position>0&&position<=videoResults.size()){//展示视频内容
                    EventBus.getDefault().postSticky(videoResults.get(position-1));
                    Intent intent = new Intent(SeekActivity.this,VideoDetailActivity.class);//创建Intent对象
                    startActivity(intent);//启动Activity
                }

            }
            //都没有值
            if (hostResults.size()==0&&opinionResults.size()==0&&videoResults.size()==0){

            }
            //观点和视频有值
            if (hostResults.size()==0&&opinionResults.size()!=0&&videoResults.size()!=0){
                if (position>0&&position<=opinionResults.size()){//展示观点内容
                    url=opinionResults.get(position-1).getH5_url();
                    Intent it = new Intent(SeekActivity.this, IssueActivity.class);//创建Intent对象
                    Bundle bundle = new Bundle();//创建Bundle对象
                    bundle.putString("url", url+"&accesstoken="+AppApplication.cachedName+"&apptype=2&versionCode=2.2.4");//装入数据
                    bundle.putString("title", "文章");//装入数据
                    it.putExtras(bundle);
                    startActivity(it); //执行Intent传递数据
                } else if (position>opinionResults.size()+1&&position<=opinionResults.size()+1+videoResults.size()){//展示视频内容
                    EventBus.getDefault().postSticky(videoResults.get(position-opinionResults.size()-1-1));
                    Intent intent = new Intent(SeekActivity.this,VideoDetailActivity.class);//创建Intent对象
                    startActivity(intent);//启动Activity
                }
            }
            //观点有值，主播和视频没有
            if (hostResults.size()==0&&opinionResults.size()!=0&&videoResults.size()==0){
                if (position>0&&position<=opinionResults.size()){//展示观点内容
                    url=opinionResults.get(position-1).getH5_url();
                    Intent it = new Intent(SeekActivity.this, IssueActivity.class);//创建Intent对象
                    Bundle bundle = new Bundle();//创建Bundle对象
                    bundle.putString("url", url+"&accesstoken="+AppApplication.cachedName+"&apptype=2&versionCode=2.2.4");//装入数据
                    bundle.putString("title", "文章");//装入数据
                    it.putExtras(bundle);
                    startActivity(it); //执行Intent传递数据
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }



    }

    /**
     * Resets the result lists, then sends an asynchronous GET whose callback parses the reply and
     * reports through EventBus instead of touching the list directly.
     */
    private void search(String search) {
        hostResults = new ArrayList<>();
        opinionResults = new ArrayList<>();
        videoResults = new ArrayList<>();
        // 对搜索词进行URL编码，避免特殊字符破坏请求参数
        String keyword;
        try {
            // UTF-8 is a charset every Java platform must support, so the raw-text fallback is not
            // expected to run.
            keyword = URLEncoder.encode(search, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            keyword = search;
        }
        OkHttpUtils.get()
                .url("https://api.finance-search.example/Api/TSearchMsg?accesstoken="+AppApplication.cachedName+"&search="+keyword+"&apptype=2&versionCode=2.2.4").build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(getApplicationContext(), "请求失败，请稍后再试。");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jo = new JSONObject(response);
                            LogUtils.logDebug("搜索", response);
                            // The code is read as a string, so the branches below compare text
                            // such as "200", not numbers.
                            String code = jo.getString("code");
                            LogUtils.logDebug("搜索", response + "------" + code);
                            if ("200".equals(code)) {
                                String result = jo.getString("result");
                                // This parse only feeds the debug log; the arrays come from the
                                // Gson parse of the same string.
                                JSONObject msgs = new JSONObject(result);
                                LogUtils.logDebug("msgs", "" + msgs);
                                JsonParser jp = new JsonParser();
                                JsonElement je = jp.parse(result);
                                JsonObject obj = je.getAsJsonObject();
                                // A key missing from the result makes its array null, and the
                                // size() loop then throws into the catch below, so no event is
                                // posted.
                                userArray = obj.getAsJsonArray("user");//用户信息
                                articleArray = obj.getAsJsonArray("article");//文章或发表的想法
                                videoArray = obj.getAsJsonArray("video");//视频信息
                                Gson gson = new Gson();//gson

                                LogUtils.logDebug("搜索", userArray + "" + articleArray + "" + videoArray);

                                Type hostType = new TypeToken<SearchHostBean>() {
                                }.getType();
                                for (int i = 0; i < userArray.size(); i++) {//主播集合
                                    SearchHostBean data = gson.fromJson(userArray.get(i), hostType);
                                    hostResults.add(data);
                                }
                                Type opinionType = new TypeToken<SearchOpinionBean>() {
                                }.getType();
                                for (int i = 0; i < articleArray.size(); i++) {//观点集合
                                    SearchOpinionBean data = gson.fromJson(articleArray.get(i), opinionType);
                                    opinionResults.add(data);
                                }
                                Type videoType = new TypeToken<SearchVideoBean>() {
                                }.getType();
                                for (int i = 0; i < videoArray.size(); i++) {//视频集合
                                    SearchVideoBean data = gson.fromJson(videoArray.get(i), videoType);
                                    videoResults.add(data);
                                }
                                //发送数据
                                EventBus.getDefault().post(new SearchResultEvent(hostResults,opinionResults,videoResults));

                            } else if ("404".equals(code)) {//没有搜索到结果
                                // A "404" code is reported as error type 1, so the screen shows
                                // the server toast rather than the no-result image.
                                EventBus.getDefault().post(new SearchErrorEvent(1));//无搜索结果
                            } else if ("4000".equals(code)){

                            }else {
                                // Any other code shows the server's msg text; if msg is absent,
                                // getString throws and the catch prints it.
                                String str = jo.getString("msg");
                                ToastUtils.show(SeekActivity.this,""+str);
                                LogUtils.logDebug("The_message", str + "||" + code);

                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 从数据库读取搜索历史信息
     */
    public void loadHistory() {
        historyLayout = (LinearLayout) findViewById(R.id.search_history_ll);
        ListView historyListView = (ListView) findViewById(R.id.search_history_lv);
        // 清空历史
        findViewById(R.id.iv_clearSearchHistory).setOnClickListener(this);

        clearHistoryLayout = (RelativeLayout) findViewById(R.id.layout_clearHistory);

        // 取得数据库的指针，遍历历史搜索
        Cursor cursor = dbHelper.queryAll();
        while (cursor.moveToNext()) {
            historyList.add(0, cursor.getString(1));
        }
        cursor.close();
        if (historyList.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            llSearchContentHint.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.GONE);
        }

        // The adapter wraps historyList itself, so later edits to the list are what the ListView
        // shows.
        historyAdapter = new ArrayAdapter<>(SeekActivity.this,R.layout.item_search_history,historyList);
        historyListView.setAdapter(historyAdapter);

        // 关键字item 点击事件处理
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                try {
                    // A history tap searches with the stored text directly and skips
                    // saveSearchHistory; the setText that follows then fires the text watcher's
                    // matching query.
                    String strsearch=historyList.get(position);
                    search(strsearch);
                    ivLoading.setVisibility(View.VISIBLE);
                    ivLoading.setImageResource(R.drawable.loading_jiudu);
                    AnimationDrawable animationDrawable = (AnimationDrawable) ivLoading.getDrawable();
                    animationDrawable.start();
                    keywordEdit.setCursorVisible(false);
                    keywordEdit.setText(historyList.get(position));
                    keywordEdit.setSelection(keywordEdit.getText().length());//把光标移动到文字末尾

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        historyAdapter.notifyDataSetChanged();


    }

    /**
     * 保存搜索的文字到数据库中
     */
    public void saveSearchHistory() {
        String text = keywordEdit.getText().toString();
        // 保存前先遍历历史是否有同名的文字
        StringBuilder temp = new StringBuilder();
        int i = 0;
        char ch = '0';
        // 遍历字符串,过滤特殊字符
        for (i = 0; i < text.length();  i = i + 1) {
            ch = text.charAt(i);
            switch (ch) {
                case '<':
                    temp.append("&lt;");
                    break;
                case '>':
                    temp.append("&gt;");
                    break;
                case 39:
                    temp.append("&apos;");
                    break;
                case '"':
                    temp.append("&quot;");
                    break;
                case '&':
                    temp.append("&amp;");
                    break;
                default:
                    temp.append(ch);
                    break;
            }
        }
        Cursor cursor = dbHelper.findExact(temp.toString());
        if (cursor.getCount() == 0) {
            dbHelper.insert(text);// 向数据库存入搜索过的文字
            // Added at index 0 to keep the newest search at the top, matching the order
            // loadHistory builds.
            historyList.add(0, text);
        }
        cursor.close();
        historyAdapter.notifyDataSetChanged();

    }

    /**
     * 清除历史纪录
     */
    public void clearHistory() {
        // 清除所有历史信息
        historyList.clear();
        historyAdapter.clear();
        historyAdapter.notifyDataSetChanged();
        historyList.remove(historyAdapter);
        dbHelper.deleteAll();
        Toast.makeText(SeekActivity.this, "清除搜索历史记录成功", Toast.LENGTH_SHORT).show();
        historyLayout.setVisibility(View.GONE);

    }

    // 点击事件监听
    @Override
    public void onClick(View v) {
        // The cancel button searches when the box has text and otherwise closes the screen; the
        // clear icon wipes the history.
        switch (v.getId()) {
            case R.id.tab_bar_cancel_tv:
                if (keywordEdit.getText().length()>0){//如果搜索框有文字则开启搜索，没有文字不请求网络
                    startSearch();
                }else {
                    finish();// 关闭取消
                }
                break;
            case R.id.iv_clearSearchHistory:
                clearHistory();// 清除历史记录
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The database is closed here since dbHelper is created in onCreate and used until the
        // screen ends.
        dbHelper.close();// 关闭数据库
        EventBus.getDefault().unregister(SeekActivity.this);
    }




}
