/*
 * Shows the user's live-start reminders as a paged list with pull-to-refresh, per-item read
 * marking and deletion, and a delete-all action. Network work starts on ThreadPoolManager or
 * OkHttpUtils. Every result reaches the UI only as a numbered message to the handler field, whose
 * switch updates the list, the empty view xiaoxi and the refresh spinner. onCreate requests the
 * first page. page and canLoadMore then drive infinite scrolling: onScrolled starts each request,
 * and the handler's append case or a load error re-arms it.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.Bean.LaunchReminder;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.Live.Live_MainActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.Launch.ItemRemoveRecyclerView;
import com.albefen.jiuducaijing.utils.Launch.MyAdapter;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.utils.Launch.OnItemClickListener;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.thread.ThreadPoolManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class LaunchReminderActivity extends Activity {

    @BindView(R.id.id_item_remove_recyclerview)
    ItemRemoveRecyclerView idItemRemoveRecyclerview;
    @BindView(R.id.xiaoxi)
    NestedScrollView xiaoxi;
    @BindView(R.id.out_log)
    LinearLayout outLog;
    @BindView(R.id.refresh_recyclerview)
    PullRefreshLayout refreshRecyclerview;
    @BindView(R.id.deletes)
    LinearLayout deletes;
    /**
     * adapter and reminders are replaced by handler case 1 and stay null until a first page
     * arrives. Case 10 appends into reminders and reads adapter, so an appended page relies on
     * case 1 having run before.
     */
    MyAdapter adapter;
    ArrayList<LaunchReminder> reminders;
    private LinearLayoutManager layoutManager;
    /**
     * Stops a second page request from starting while one is in flight. onScrolled clears it
     * before requesting, and only a load error or a successful append sets it back to true.
     */
    private boolean canLoadMore = true;
    /**
     * The next page to fetch. It starts at 2 because onCreate and every refresh load page 1
     * themselves.
     */
    private int page = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_reminder);
        ButterKnife.bind(this); //一定要在setContentView之后调用(也就是判断赋值)，否则会报错
        // This manager is attached to the list only in handler case 1, but onScrolled already
        // reads it for the paging check.
        layoutManager = new LinearLayoutManager(this);
        loadReminders(StartMainActivity.baseUrl +
                "Api/selectPushmsgsdetail?token=" + AppApplication.cachedName + "&page=1");
        // A refresh reloads page 1, which replaces the whole list through case 1. It also resets
        // paging so the next page fetched is 2 again.
        refreshRecyclerview.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                loadReminders(StartMainActivity.baseUrl +
                        "Api/selectPushmsgsdetail?token=" + AppApplication.cachedName + "&page=1");
                page = 2;
                canLoadMore = true;
            }
        });
        idItemRemoveRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //列表滚动到顶部时才允许下拉刷新
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                // Pull-to-refresh is allowed only while the first child's top is at or below the
                // list's top edge. For example, after scrolling 40 px that top is -40 and refresh
                // is disabled. A list with no children counts as being at the top.
                refreshRecyclerview.setEnabled(topRowVerticalPosition >= 0);
                // Positions are zero-based, so with 10 items the next page is requested once
                // position 9 is visible (itemCount 9). With no items both sides are -1
                // (RecyclerView.NO_POSITION), so the check passes then too.
                int visiblePosition = layoutManager.findLastVisibleItemPosition();
                int itemCount = layoutManager.getItemCount() - 1;
                //可见位置到达最后一项时加载下一页
                if (canLoadMore && visiblePosition == itemCount) {
                    // Cleared before the request so that further scroll callbacks during loading
                    // do not queue duplicate requests for the same page.
                    canLoadMore = false;
                    loadMoreReminders(StartMainActivity.baseUrl +
                            "Api/selectPushmsgsdetail?token=" + AppApplication.cachedName + "&page=" + page);
                }
            }
        });
    }

    /**
     * Fetches one further page through OkHttpUtils. On code "200" it parses result into
     * LaunchReminder objects and posts them as message 10 inside a Bundle; putParcelableArrayList
     * accepts them only because LaunchReminder is Parcelable. On code "4000" it posts message 5,
     * the no-more-data toast, and leaves canLoadMore false, so paging stays off until a refresh.
     * Any other code or a parse error is only printed and also leaves canLoadMore false.
     */
    public void loadMoreReminders(String url) {
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Re-arms paging because page was not advanced, so scrolling to the end
                        // again retries the same page. Message 2 stops the spinner and shows a
                        // network-error toast.
                        canLoadMore = true;
                        handler.sendEmptyMessage(2);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            String code = json.getString("code");
                            if ("200".equals(code)) {
                                String result = json.getString("result");
                                ArrayList<LaunchReminder> launchReminders = new Gson().fromJson(result, new TypeToken<ArrayList<LaunchReminder>>() {
                                }.getType());
                                Message message = new Message();
                                message.what = 10;
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("LaunchReminder", launchReminders);
                                message.setData(bundle);
                                handler.sendMessage(message);
                            } else if ("4000".equals(code)) {
                                handler.sendEmptyMessage(5);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the delete-all request from a pool thread, using its own OkHttpClient. Only a "200"
     * reply changes the UI, through message 3, which hides the list and shows the empty view. A
     * failure is only logged and the list stays as it was.
     */
    public void deleteAllReminders(String url) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                //创建OkHttpClient对象
                OkHttpClient mOkHttpClient =
                        new OkHttpClient.Builder()
                                .connectTimeout(8000L, TimeUnit.SECONDS)
                                .readTimeout(8000L, TimeUnit.SECONDS)
                                .build();
                //创建一个Request
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                //new call
                Call call = mOkHttpClient.newCall(request);
                //请求加入调度
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.logDebug("ChoiceFragment", "请求失败");
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        try {
                            String json = response.body().string();
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            if ("200".equals(code)) {
                                handler.sendEmptyMessage(3);
                            }
                            LogUtils.logDebug("ChoiceFragment", json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fire-and-forget request used to mark an item read and to delete a single item. The reply
     * body is only logged, and neither a failure nor any code reaches the UI, so callers update
     * local state without waiting.
     */
    public void sendSilentRequest(String url) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                //创建OkHttpClient对象
                OkHttpClient mOkHttpClient =
                        new OkHttpClient.Builder()
                                .connectTimeout(8000L, TimeUnit.SECONDS)
                                .readTimeout(8000L, TimeUnit.SECONDS)
                                .build();
                //创建一个Request
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                //new call
                Call call = mOkHttpClient.newCall(request);
                //请求加入调度
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.logDebug("ChoiceFragment", "请求失败");
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        try {
                            String json = response.body().string();
                            LogUtils.logDebug("ChoiceFragment", json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads a full page, page 1 from onCreate and from refresh, with an 8000 ms connect and read
     * timeout. On code "200" it posts the parsed list as message 1 in message.obj. A network
     * failure or code "4000" posts message 4, which stops the spinner and shows the empty view.
     * Any other code or a parse error posts nothing.
     */
    public void loadReminders(String url) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                //创建OkHttpClient对象
                OkHttpClient mOkHttpClient =
                        new OkHttpClient.Builder()
                                .connectTimeout(8000L, TimeUnit.MILLISECONDS)
                                .readTimeout(8000L, TimeUnit.MILLISECONDS)
                                .build();
                //创建一个Request
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                //new call
                Call call = mOkHttpClient.newCall(request);
                //请求加入调度
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.logDebug("ChoiceFragment", "请求失败");
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        try {
                            String json = response.body().string();
                            LogUtils.logDebug("ChoiceFragment", json);
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            if ("200".equals(code)) {
                                String result = jsonObject.getString("result");
                                ArrayList<LaunchReminder> launchReminders = new Gson().fromJson(result, new TypeToken<ArrayList<LaunchReminder>>() {
                                }.getType());
                                Message message = new Message();
                                message.what = 1;
                                message.obj = launchReminders;
                                handler.sendMessage(message);
                            } else if ("4000".equals(code)) {
                                handler.sendEmptyMessage(4);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * The back row closes the activity. The delete row asks the server to delete messages with
     * mtype=2 and an empty autoid for the cached token; the list is hidden only when the server
     * answers "200".
     */
    @OnClick({R.id.out_log, R.id.deletes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.out_log:
                finish();
                break;
            case R.id.deletes:
                deleteAllReminders
                        (StartMainActivity.baseUrl +
                                "Api/deleteMessage?mtype=2&autoid=&token=" + AppApplication.cachedName);
                break;
        }
    }

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs on the
     * main looper. This is how the pool and network callback threads hand results to views.
     * Message codes: 1 replaces the list, 2 is a load-more error, 3 means all were deleted, 4 is
     * an empty or failed load, 5 means no more pages, and 10 appends a page.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:
                    // Empties the previous list before taking the new one from message.obj. A new
                    // MyAdapter is built on every full load.
                    if (reminders != null) {
                        reminders.clear();
                        reminders = null;
                    }
                    reminders = (ArrayList<LaunchReminder>) message.obj;
                    adapter = new MyAdapter(LaunchReminderActivity.this, reminders);
                    idItemRemoveRecyclerview.setVisibility(View.VISIBLE);
                    xiaoxi.setVisibility(View.GONE);
                    reminders = (ArrayList<LaunchReminder>) message.obj;
                    refreshRecyclerview.setRefreshing(false);
                    idItemRemoveRecyclerview.setLayoutManager(layoutManager);
                    idItemRemoveRecyclerview.setAdapter(adapter);
                    // The listener reads reminders at click time, so it works on whichever list
                    // the latest case 1 or case 10 left there.
                    idItemRemoveRecyclerview.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            LaunchReminder reminder = reminders.get(postion);
                            // Unread items (readstatus "0") are greyed, reported to the server and
                            // marked "1" locally, so a second tap does not report them again.
                            if ("0".equals(reminder.getReadstatus())) {
                                TextView textView = (TextView) view.findViewById(R.id.recycle_text_view);
                                textView.setTextColor(Color.parseColor("#eeeeee"));
                                sendSilentRequest(StartMainActivity.baseUrl + "Api/checkReasStatue?autoid=" + reminder.getAutoid());
                                reminder.setReadstatus("1");
                                reminders.set(postion, reminder);
                            }
                            // Passes the tapped reminder's room fields to Live_MainActivity as
                            // string extras. status is turned into a string by concatenating it
                            // with "".
                            Intent intent = new Intent(LaunchReminderActivity.this, Live_MainActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("roomid", reminder.getRoomid());
                            bundle.putString("status", "" + reminder.getStatus());
                            bundle.putString("headimage", reminder.getHeadimage());
                            bundle.putString("roomnumber", reminder.getRoomnumber());
                            bundle.putString("progname", reminder.getNickname());
                            bundle.putString("wsurl", reminder.getWsurl());
                            bundle.putString("classifyid", reminder.getClassifyid());
                            bundle.putString("domain", reminder.getDomain());
                            bundle.putString("fx_title", reminder.getFx_title());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                        // The server request is sent without waiting for a reply, and the row is
                        // removed from the adapter at once, whatever the server answers.
                        @Override
                        public void onDeleteClick(int postion) {
                            sendSilentRequest(StartMainActivity.baseUrl +
                                    "Api/deleteMessage?mtype=1" +
                                    "&token=null&autoid=" + reminders.get(postion).getAutoid());
                            adapter.removeItem(postion);
                        }
                    });
                    break;
                case 2:
                    refreshRecyclerview.setRefreshing(false);
                    ToastUtils.show(LaunchReminderActivity.this, "加载失败，请检查您的网络");
                    break;
                case 3:
                    idItemRemoveRecyclerview.setVisibility(View.GONE);
                    xiaoxi.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    refreshRecyclerview.setRefreshing(false);
                    idItemRemoveRecyclerview.setVisibility(View.GONE);
                    xiaoxi.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    ToastUtils.show(LaunchReminderActivity.this, "没有更多数据了！");
                    break;
                case 10:
                    Bundle bundle = message.getData();
                    ArrayList<LaunchReminder> recommenditems = bundle.getParcelableArrayList("LaunchReminder");
                    // count is the size before appending. For example, 10 shown items plus a
                    // 5-item page give count 10 and count2 15, and those two numbers go to
                    // notifyRangeInserted.
                    int count = adapter.getCount();
                    for (int s = 0; s < recommenditems.size(); s++) {
                        reminders.add(recommenditems.get(s));
                    }
                    if (adapter != null) {
                        adapter.setReminders(reminders);
                        int count2 = adapter.getCount();
                        adapter.notifyRangeInserted(count, count2);
                    }
                    // Paging is re-armed and page advanced only after a successful append, so the
                    // next scroll to the end asks for the following page.
                    canLoadMore = true;
                    page++;
                    break;
                default:
                    break;
            }
        }
    };
}
