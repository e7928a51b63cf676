/*
 * Runs a keyword search screen: typed or picked keywords are stored in a local history table, sent
 * to the search API on a pool thread, and the parsed user, article and video lists come back
 * through EventBus to be shown in a RecyclerView. The edit box's text watcher switches between the
 * whole history and history entries matching the typed text. The listeners share historyList with
 * historyAdapter, so every change to the list is followed by notifyDataSetChanged. requestSearch
 * replaces the three result list fields before each request, and openResult later maps a tapped
 * row position back into those same lists. Failures arrive as ErrorEvent and end the loading
 * animation with a toast.
 */
package com.albefen.jiuducaijing.Activity;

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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.Bean.SearchHostBean;
import com.albefen.jiuducaijing.Bean.SearchOpinionBean;
import com.albefen.jiuducaijing.Bean.SearchVideoBean;
import com.albefen.jiuducaijing.MyAdapter.SearchResultsAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.HttpUtil;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.StatusBarUtils;
import com.albefen.jiuducaijing.db.SearchHistoryDb;
import com.albefen.jiuducaijing.event.ErrorEvent;
import com.albefen.jiuducaijing.event.SearchResultEvent;
import com.albefen.jiuducaijing.utils.thread.ThreadPoolManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SeekActivity extends Activity implements View.OnClickListener {
    private EditText keywordEdit;
    @BindView(R.id.recyclerView_results)
    RecyclerView recyclerViewResults;
    private SearchResultsAdapter resultsAdapter;
    /**
     * Raw JSON arrays from the latest successful response; they are assigned and read only inside
     * the worker in requestSearch.
     */
    private JsonArray userArray, articleArray, videoArray;
    String currentUrl;
    private TextView cancelText;
    private boolean noResult;
    private LinearLayoutManager layoutManager;
    private SearchHistoryDb searchHistoryDb;
    private ArrayAdapter<String> historyAdapter;
    private List<String> historyList;
    private LinearLayout searchHistoryLayout;
    private RelativeLayout clearHistoryLayout;
    /**
     * Parsed results of the latest request; requestSearch swaps in new lists at its start, and
     * openResult indexes into them, so a tap maps to whatever request ran last.
     */
    ArrayList<SearchHostBean> hostResults;
    ArrayList<SearchOpinionBean> opinionResults;
    ArrayList<SearchVideoBean> videoResults;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.ll_searchContent_hint)
    LinearLayout llSearchContentHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchHistoryDb = new SearchHistoryDb(this);//构造搜索数据库帮助类
        historyList = new ArrayList<String>();

        setContentView(R.layout.activity_seek2);
        // Registered before any search can start, so the worker thread's SearchResultEvent and
        // ErrorEvent posts reach the two @Subscribe methods; onDestroy unregisters.
        EventBus.getDefault().register(this);//注册订阅者
        // Must follow setContentView so the three @BindView fields find their views in the
        // inflated layout.
        ButterKnife.bind(this);
        layoutManager = new LinearLayoutManager(this);

        StatusBarUtils.setColor(SeekActivity.this, R.color.black);
        final ImageView clear_keyword_iv = (ImageView) findViewById(R.id.clear_keyword_iv);
        clear_keyword_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged with length 0, which reloads the full
                // history.
                keywordEdit.setText("");
                v.setVisibility(View.GONE);
            }
        });

        keywordEdit = (EditText) findViewById(R.id.tab_bar_keyword_et);
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean flag = false;
                // The keyboard's search action is consumed even with empty text, but a search
                // starts only when there is at least one character.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    LogUtils.logInfo("搜索", "回车键");
                    if (keywordEdit.getText().length() > 0) {
                        startSearch();
                    }
                    flag = true;
                }
                return flag;
            }
        });

        keywordEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // startSearch hides the cursor; touching the box shows it again and moves
                        // the caret to the end of the text.
                        keywordEdit.setCursorVisible(true);
                        if (keywordEdit.getText().toString() != ""){
                            keywordEdit.setSelection(keywordEdit.getText().toString().length());
                        }

                        break;
                }

                // Returning false lets the EditText still handle the touch itself, such as focus
                // and the keyboard.
                return false;
            }
        });

        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text reloads every history row, and inserting at index 0 reverses the
                // cursor's order, the same newest-first order setupHistory builds. cancelText and
                // historyAdapter are assigned later in onCreate, so this relies on no text change
                // reaching the watcher before setupHistory has run.
                if (charSequence.length() == 0) {
                    cancelText.setText("取消");
                    clear_keyword_iv.setVisibility(View.GONE);
                    Cursor allCursor = searchHistoryDb.queryAll();
                    historyList.clear();
                    while (allCursor.moveToNext()) {
                        historyList.add(0, allCursor.getString(1));
                    }
                    allCursor.close();
                    historyAdapter.notifyDataSetChanged();
                } else {
                    cancelText.setText("搜索");
                    clear_keyword_iv.setVisibility(View.VISIBLE);
                    Cursor cursor = searchHistoryDb.queryLike(charSequence);
                    //判断查询有无相关的本地搜索历史
                    if (cursor.getCount() > 0) {
                        historyList.clear();
                        while (cursor.moveToNext()) {
                            historyList.add(cursor.getString(1));
                        }
                        historyAdapter.notifyDataSetChanged();
                    } else {
                        searchHistoryLayout.setVisibility(View.GONE);//隐藏本地搜索历史
                        cancelText.setText("搜索");
                    }
                    LogUtils.logDebug("SeekActivity", i + "[]" + i1 + "[]" + i2 + "[]" + charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        keywordEdit.requestFocus();//输入框自动获得焦点

        cancelText = (TextView) findViewById(R.id.tab_bar_cancel_tv);
        cancelText.setText("取消");
        // The same button either starts a search or closes the screen (see onClick); onTextChanged
        // switches its label to match.
        cancelText.setOnClickListener(this);

        //设置搜索历史
        setupHistory();

    }

    //开始搜索框内容搜索
    private void startSearch() {
        // Saving first puts the keyword into historyList before the request goes out.
        saveSearchHistory();//保存到搜索历史
        llSearchContentHint.setVisibility(View.GONE);
        keywordEdit.setCursorVisible(false);
        //搜索的逻辑
        requestSearch(keywordEdit.getText().toString());
        // The loading image view also serves as the empty-result view: setResultRecyclerView swaps
        // its picture on zero results and hides it otherwise. getDrawable is cast to
        // AnimationDrawable, so loading_jiudu has to be an animation-list drawable.
        ivLoading.setVisibility(View.VISIBLE);
        ivLoading.setImageResource(R.drawable.loading_jiudu);
        AnimationDrawable drawable = (AnimationDrawable) ivLoading.getDrawable();
        drawable.start();
    }

    /**
     * Runs on the main thread because the event is posted from the pool thread. When all three
     * lists are empty, ivLoading stays visible with the no-result picture; otherwise it is hidden.
     * A fresh adapter is built for every result set, while the same layoutManager is reused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setResultRecyclerView(SearchResultEvent event) {
        searchHistoryLayout.setVisibility(View.GONE);
        if (event.getHostList().size() == 0 && event.getOpinionList().size() == 0 && event.getVideoList().size() == 0) {
            noResult = true;
            ivLoading.setImageResource(R.mipmap.no_result);
        } else {
            noResult = false;
            ivLoading.setVisibility(View.GONE);
        }

        resultsAdapter = new SearchResultsAdapter(this, event.getHostList(), event.getOpinionList(), event.getVideoList());
        recyclerViewResults.setLayoutManager(layoutManager);
        recyclerViewResults.setAdapter(resultsAdapter);
        resultsAdapter.setOnItemClickListener(new SearchResultsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
               openResult(position);
            }
        });
    }


    /**
     * Code 1 comes from a 404 reply and code 2 from an exception in requestSearch; both hide the
     * loading image and show a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setResultRecyclerView(ErrorEvent event) {
        LogUtils.logInfo("搜索报错","这里3"+event.getCode());

        searchHistoryLayout.setVisibility(View.GONE);

        if (event.getCode() == 1) {
            ivLoading.setVisibility(View.GONE);
            Toast.makeText(this, "服务器好像偷懒了...", Toast.LENGTH_SHORT).show();
        } else {
            ivLoading.setVisibility(View.GONE);
           Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps an adapter position back to one of the three lists. The arithmetic treats position 0,
     * and the position right after each non-empty section, as holding no result, so each later
     * section starts one further on. Only one size combination below can match, so at most one
     * activity starts; with all three lists empty nothing happens.
     */
    private void openResult(int position) {
        // Example with 2 hosts, 3 articles and 1 video: positions 1–2 are hosts (index
        // position-1), 4–6 are articles (index position-4, so 4→0 and 6→2), and 8 is the video
        // (8-2-1-3-1-1=0); positions 0, 3 and 7 open nothing.
        if (hostResults.size() != 0 && opinionResults.size() != 0 && videoResults.size() != 0) {
            if (position > 0 && position <= hostResults.size()) {
                // Host and video beans reach the next screen as sticky events, so they are still
                // there after startActivity; articles pass their h5 url and a title in the Intent
                // extras instead.
                EventBus.getDefault().postSticky(hostResults.get(position - 1));
                startActivity(new Intent(this, HostDataActivity.class));//进入主播信息详情界面

            } else if (position > hostResults.size() + 1 && position <= hostResults.size() + opinionResults.size() + 1) {
                currentUrl = opinionResults.get(position - hostResults.size() - 1 - 1).getH5_url();
                Intent intent = new Intent(this, IssueActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", currentUrl);
                bundle.putString("title", "文章");
                intent.putExtras(bundle);
                startActivity(intent);

            } else if (position > hostResults.size() + 1 + opinionResults.size() + 1 && position <= hostResults.size() + 1 + opinionResults.size() + 1 + videoResults.size()) {
                LogUtils.logInfo("搜索", "点击视频");
                EventBus.getDefault().postSticky(videoResults.get(position - hostResults.size() - 1 - opinionResults.size() - 1 - 1));
                Intent intent = new Intent(this, VideoDetail.class);
                startActivity(intent);

            }
        }
        // Hosts and articles only: the same mapping as above, without the video section.
        if (hostResults.size() != 0 && opinionResults.size() != 0 && videoResults.size() == 0) {
            if (position > 0 && position <= hostResults.size()) {
                EventBus.getDefault().postSticky(hostResults.get(position - 1));
                startActivity(new Intent(this, HostDataActivity.class));

            } else if (position > hostResults.size() + 1 && position <= hostResults.size() + opinionResults.size() + 1) {
                currentUrl = opinionResults.get(position - hostResults.size() - 1 - 1).getH5_url();
                Intent intent = new Intent(this, IssueActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", currentUrl);
                bundle.putString("title", "文章");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
        if (hostResults.size() != 0 && opinionResults.size() == 0 && videoResults.size() == 0) {
            if (position > 0 && position <= hostResults.size()) {
                EventBus.getDefault().postSticky(hostResults.get(position - 1));
                startActivity(new Intent(this, HostDataActivity.class));
            }
        }
        // Hosts and videos: videos start at hostResults.size()+2, so with 2 hosts, position 4
        // gives video index 0.
        if (hostResults.size() != 0 && opinionResults.size() == 0 && videoResults.size() != 0) {
            if (position > 0 && position <= hostResults.size()) {
                EventBus.getDefault().postSticky(hostResults.get(position - 1));
                startActivity(new Intent(this, HostDataActivity.class));

            } else if (position > hostResults.size() + 1 && position <= hostResults.size() + videoResults.size() + 1) {
                EventBus.getDefault().postSticky(videoResults.get(position - hostResults.size() - 1 - 1));
                startActivity(new Intent(this, VideoDetail.class));
            }
        }
        // Only videos: no section comes before them, so position 1 is index 0.
        if (hostResults.size() == 0 && opinionResults.size() == 0 && videoResults.size() != 0) {
            if (position > 0 && position <= videoResults.size()) {
                EventBus.getDefault().postSticky(videoResults.get(position - 1));
                startActivity(new Intent(this, VideoDetail.class));
            }
        }
        if (hostResults.size() == 0 && opinionResults.size() == 0 && videoResults.size() == 0) {

        }
        // Articles and videos: articles sit at 1..n and videos start at n+2, so with 3 articles,
        // position 5 is video 0.
        if (hostResults.size() == 0 && opinionResults.size() != 0 && videoResults.size() != 0) {
            if (position > 0 && position <= opinionResults.size()) {
                currentUrl = opinionResults.get(position - 1).getH5_url();
                Intent intent = new Intent(this, IssueActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", currentUrl);
                bundle.putString("title", "文章");
                intent.putExtras(bundle);
                startActivity(intent);

            } else if (position > opinionResults.size() + 1 && position <= opinionResults.size() + 1 + videoResults.size()) {
                EventBus.getDefault().postSticky(videoResults.get(position - opinionResults.size() - 1 - 1));
                startActivity(new Intent(this, VideoDetail.class));
            }
        }
        // Only articles: position 1 is article index 0.
        if (hostResults.size() == 0 && opinionResults.size() != 0 && videoResults.size() == 0) {
            if (position > 0 && position <= opinionResults.size()) {
                currentUrl = opinionResults.get(position - 1).getH5_url();
                Intent intent = new Intent(this, IssueActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", currentUrl);
                bundle.putString("title", "文章");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }


    /**
     * Runs on ThreadPoolManager's pool so the blocking HttpUtil.get stays off the main thread.
     * Results and errors go back only as EventBus posts, which the ThreadMode.MAIN subscribers
     * receive on the main thread.
     */
    private void requestSearch(final String keyword) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // New lists are created before the request, so the fields no longer hold the
                    // previous results even if this request fails.
                    hostResults = new ArrayList<>();
                    opinionResults = new ArrayList<>();
                    videoResults = new ArrayList<>();
                    String responseText = HttpUtil.get(StartMainActivity.baseUrl + "Api/TSearchMsg?accesstoken=" + MainActivity.accessToken + "&" + "search=" + keyword);
                    JSONObject object = new JSONObject(responseText);
                    LogUtils.logDebug("搜索" , responseText);
                    // The code is read as a string and compared with "200" and "404"; a missing
                    // code key makes getString throw, which ends as ErrorEvent(2).
                    String code = object.getString("code");
                    LogUtils.logDebug("搜索" , responseText + "------" + code);
                    if ("200".equals(code)) {
                        //获取result对象,result中包含user,article,video三个对象
                        String result = object.getString("result");
                        LogUtils.logDebug("msgs", new JSONObject(result) + "");
                        // The result string is parsed again with Gson's JsonParser so each array
                        // element can become a bean. A missing user, article or video key leaves
                        // that array null, so the size() call in the loop below throws, and this
                        // is reported as ErrorEvent(2).
                        JsonObject asJsonObject = new JsonParser().parse(result).getAsJsonObject();
                        userArray = asJsonObject.getAsJsonArray("user");
                        articleArray = asJsonObject.getAsJsonArray("article");
                        videoArray = asJsonObject.getAsJsonArray("video");

                        final Gson gson = new Gson();
                        LogUtils.logInfo("搜索",userArray+""+articleArray+""+videoArray);

                        // Each element becomes one bean, and the list keeps the order of the
                        // response.
                        Type hostType = new TypeToken<SearchHostBean>() {
                        }.getType();
                        for (int i = 0; i < userArray.size(); i++) {
                            SearchHostBean hostBean = gson.fromJson(userArray.get(i), hostType);
                            hostResults.add(hostBean);
                        }

                        Type opinionType = new TypeToken<SearchOpinionBean>() {
                        }.getType();
                        for (int i = 0; i < articleArray.size(); i++) {
                            SearchOpinionBean opinionBean = gson.fromJson(articleArray.get(i), opinionType);
                            opinionResults.add(opinionBean);
                        }

                        Type videoType = new TypeToken<SearchVideoBean>() {
                        }.getType();
                        for (int i = 0; i < videoArray.size(); i++) {
                            SearchVideoBean videoBean = gson.fromJson(videoArray.get(i), videoType);
                            videoResults.add(videoBean);
                        }
                        LogUtils.logInfo("搜索",hostResults.size()+"---"+opinionResults.size()+"----"+videoResults.size());
                        // Posted from the pool thread; setResultRecyclerView receives it on the
                        // main thread.
                        EventBus.getDefault().post(new SearchResultEvent(hostResults, opinionResults, videoResults));
                    } else if ("404".equals(code)) {
                        EventBus.getDefault().post(new ErrorEvent(1));
                    }
                } catch (Exception e) {
                    // Any exception, whether from the network, the JSON or a missing array, is
                    // turned into ErrorEvent(2).
                    e.printStackTrace();
                    EventBus.getDefault().post(new ErrorEvent(2));
                }

            }
        });
    }


    //设置搜索历史记录
    public void setupHistory() {
        // Called once from onCreate after ButterKnife.bind, since llSearchContentHint is used
        // here. Builds historyList newest first, shows the history block if it is non-empty and
        // the hint otherwise, and wires the list so a tap reruns that keyword.
        searchHistoryLayout = (LinearLayout) findViewById(R.id.search_history_ll);
        ListView listView = (ListView) findViewById(R.id.search_history_lv);
        findViewById(R.id.iv_clearSearchHistory).setOnClickListener(this);
        clearHistoryLayout = (RelativeLayout) findViewById(R.id.layout_clearHistory);

        //调用SearchHistoryDb
        Cursor cursor = searchHistoryDb.queryAll();
        while (cursor.moveToNext()) {
            historyList.add(0, cursor.getString(1));
        }
        cursor.close();//查询操作使用后进行关闭

        if (historyList.size() > 0) {
            searchHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            llSearchContentHint.setVisibility(View.VISIBLE);
            searchHistoryLayout.setVisibility(View.GONE);
        }

        historyAdapter = new ArrayAdapter<>(this, R.layout.item_search_history, historyList);
        listView.setAdapter(historyAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //搜索的逻辑
                requestSearch(historyList.get(i));
                // A history tap searches directly with the stored keyword and, unlike startSearch,
                // does not save history again.
                ivLoading.setVisibility(View.VISIBLE);
                ivLoading.setImageResource(R.drawable.loading_jiudu);
                AnimationDrawable drawable = (AnimationDrawable) ivLoading.getDrawable();
                drawable.start();
                keywordEdit.setCursorVisible(false);
                // The setText call fires onTextChanged, which may refill historyList; get(i) is
                // evaluated as the argument before setText runs, so it still returns the tapped
                // keyword.
                keywordEdit.setText(historyList.get(i));
                // Moves the caret to the end of the restored keyword.
                keywordEdit.setSelection(keywordEdit.getText().length());
            }
        });

        historyAdapter.notifyDataSetChanged();//刷新
    }

    //保存搜索历史
    public void saveSearchHistory() {
        String text = keywordEdit.getText().toString();
        Cursor cursor = searchHistoryDb.queryExact(text);
        // An exact match already in the table means no insert and no list change, so a keyword is
        // never stored twice. A new keyword goes to index 0 to keep the list newest first.
        if (cursor.getCount() == 0) {
            //插入数据
            searchHistoryDb.insert(text);
            historyList.add(0, text);
        }
        cursor.close();//查询操作使用后进行关闭
        historyAdapter.notifyDataSetChanged();//刷新

    }

    //清除历史记录
    public void clearHistory() {
        // historyAdapter was built on historyList itself, so both calls empty the same list.
        historyList.clear();
        historyAdapter.clear();

        historyAdapter.notifyDataSetChanged();//刷新
        historyList.remove(historyAdapter);

        // Wiping the table as well keeps the next queryAll in onTextChanged from bringing the
        // entries back.
        searchHistoryDb.deleteAll();//清空搜索记录

        Toast.makeText(this, "清除搜索历史记录成功", Toast.LENGTH_SHORT).show();
        searchHistoryLayout.setVisibility(View.GONE);//隐藏搜索历史布局
    }

    @Override
    public void onClick(View view) {
        // Handles the two views that registered this activity as their listener: the cancel/search
        // label and the clear-history icon.
        switch (view.getId()) {
            case R.id.tab_bar_cancel_tv:
                if (keywordEdit.getText().length() > 0) {
                    startSearch();
                } else {
                    finish();
                }
                break;
            case R.id.iv_clearSearchHistory://清除历史记录
                clearHistory();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the history database helper and stops EventBus delivery to this activity, so a
        // late SearchResultEvent no longer reaches its views.
        searchHistoryDb.close();
        EventBus.getDefault().unregister(this);
    }
}
