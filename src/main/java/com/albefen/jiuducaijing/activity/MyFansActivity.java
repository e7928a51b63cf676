/*
 * Shows a paged list of PeopleConcernedItem entries fetched from the Api/TUser/getmyfans endpoint
 * with the cached access token. onCreate and pull-to-refresh request page 1 through loadPage.
 * Scrolling to the last row requests page pageIndex through loadMore. Both loaders make the HTTP
 * call off the main thread and report back only by sending numbered messages to handler. handler
 * is the one place that replaces or extends the list and adapter, updates the paging state and
 * shows or hides the empty view. The scroll listener and handler both run on the main thread, so
 * canLoadMore and pageIndex are only touched there.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.Circle2PagerBean;
import com.albefen.jiuducaijing.Bean.PeopleConcernedItem;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.MyAdapter.PeopleConcernedAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.StatusBarUtils;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.thread.ThreadPoolManager;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyFansActivity extends Activity {

  @BindView(R.id.out_log)
  LinearLayout outLog;
  @BindView(R.id.concernedGridView)
  RecyclerView concernedGridView;
  @BindView(R.id.pullToRefresh)
  PullRefreshLayout pullToRefresh;
  @BindView(R.id.zwfs)
  NestedScrollView zwfs;
  /**
   * Case 2 replaces adapter and items together. Case 3 appends to items and passes that same list
   * back through setItems.
   */
  PeopleConcernedAdapter adapter;
  ArrayList<PeopleConcernedItem> items;
  /**
   * Holds only the page-1 address built in onCreate. Refresh and scroll build their own local
   * copies.
   */
  StringBuffer url;
  private LinearLayoutManager layoutManager;
  /**
   * Cleared when a next-page request is sent and set back to true in cases 2, 3 and 4, so scroll
   * events cannot queue a second request for the same page.
   */
  private boolean canLoadMore = true;
  /**
   * Page 1 always comes from loadPage, so the next-page counter starts at 2, moves on only in
   * case 3 and returns to 2 in case 2.
   */
  private int pageIndex = 2;
  // 1: empty result, 2: first page loaded, 3: next page loaded, 4: request failed
  Handler handler = new Handler() {
    // The Handler is created with no Looper while the activity is being constructed on the main
    // thread, so this method runs on that thread and may touch views. The OkHttp callbacks that
    // send these messages may not.
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 1:
          zwfs.setVisibility(View.VISIBLE);
          pullToRefresh.setRefreshing(false);
          break;
        case 2:
          // The previous list is emptied before the reference moves to the new page-1 result. A
          // new adapter is then built around that result and set on the RecyclerView with the
          // shared layoutManager.
          if (items != null) {
            items.clear();
          }
          items = (ArrayList) msg.obj;
          adapter = new PeopleConcernedAdapter(items, MyFansActivity.this);
          concernedGridView.setLayoutManager(layoutManager);
          concernedGridView.setAdapter(adapter);
          pageIndex = 2;
          canLoadMore = true;
          pullToRefresh.setRefreshing(false);
          adapter.setOnItemClickListener(new PeopleConcernedAdapter.PeopleConcernedClickListener() {
            @Override
            public void onItemClick(View v, int position) {
              // position indexes items as it stands at click time, and case 3 may have grown that
              // list since this listener was set.
              PeopleConcernedItem item = items.get(position);
              // The sticky event carries the tapped user's id and stays posted for the activity
              // started next to read. usertype "2" opens HostDataActivity, "1" opens
              // PersonalDataActivity, and any other value only posts the event.
              EventBus.getDefault().postSticky(new Circle2PagerBean(item.getUserid()));
              if ("2".equals(item.getUsertype())) {
                Intent intent = new Intent(getApplicationContext(), HostDataActivity.class);
                startActivity(intent);
              } else if ("1".equals(item.getUsertype())) {
                Intent intent = new Intent(getApplicationContext(), PersonalDataActivity.class);
                startActivity(intent);
              }

            }
          });
          zwfs.setVisibility(View.GONE);
          break;
        case 3:
          zwfs.setVisibility(View.GONE);
          ArrayList<PeopleConcernedItem> msgs = (ArrayList<PeopleConcernedItem>) msg.obj;
          // index is the row count before appending. For example, with 10 rows shown and 10 new
          // ones, notifyItemRangeInserted(10, 10) animates only the added rows.
          int index = adapter.getItemCount();
          for (int i = 0; i < msgs.size(); i++) {
            items.add(msgs.get(i));
          }
          if (adapter != null) {
            adapter.setItems(items);
            int count = adapter.getItemCount();
            adapter.notifyItemRangeInserted(index, count - index);
          }
          canLoadMore = true;
          // After page 2 arrives, pageIndex becomes 3, and the next scroll to the bottom puts 3
          // into its URL.
          pageIndex++;
          break;
        case 4:
          // A failed request stops the refresh spinner and allows the next page to be requested
          // again; the list and the empty view stay as they were.
          pullToRefresh.setRefreshing(false);
          canLoadMore = true;
          break;
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_fans);
    StatusBarUtils.setColor(this, getResources().getColor(R.color.toolBarColor), 0);
    ButterKnife.bind(this);
    layoutManager = new LinearLayoutManager(MyFansActivity.this, LinearLayoutManager.VERTICAL, false);
    // Page 1 is requested at once. Its reply is handled only after onCreate returns, because
    // handler runs on this same thread, so the listeners below are attached by then.
    url = new StringBuffer(StartMainActivity.baseUrl);
    url.append("Api/TUser/getmyfans?accesstoken=");
    url.append(AppApplication.cachedName);
    url.append("&pageIndex=1");
    loadPage(url.toString());
    pullToRefresh.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
      @Override
      public void onRefresh() {
        // Refresh rebuilds the same page-1 address. pageIndex and canLoadMore are reset only when
        // its reply reaches case 2.
        StringBuffer url = new StringBuffer(StartMainActivity.baseUrl);
        url.append("Api/TUser/getmyfans?accesstoken=");
        url.append(AppApplication.cachedName);
        url.append("&pageIndex=1");
        loadPage(url.toString());
      }
    });
    concernedGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Refresh stays enabled only while the first attached row's top is at or below the list's
        // top edge. A list with no children counts as 0, which keeps refresh enabled.
        int topRowVerticalPosition =
            (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
        pullToRefresh.setEnabled(topRowVerticalPosition >= 0);
        // first holds the last visible position and last holds the item count. With 10 rows, last
        // becomes 9, so row 9 coming into view fires the request.
        int first = layoutManager.findLastVisibleItemPosition();
        int last = layoutManager.getItemCount();
        LogUtils.logDebug("ChoiceFragment", first + "【】" + last);
        last = last - 1;
        if (canLoadMore && (first == last)) {
          canLoadMore = false;
          StringBuffer url = new StringBuffer(StartMainActivity.baseUrl);
          url.append("Api/TUser/getmyfans?accesstoken=");
          url.append(AppApplication.cachedName);
          url.append("&pageIndex=");
          url.append(pageIndex);
          LogUtils.logDebug("ChoiceFragment", "运行了");
          loadMore(url.toString());
        }
      }
    });
  }

  public void loadMore(final String url) {
    // The runnable only builds and enqueues the call. OkHttp then delivers onFailure or onResponse
    // on its own thread, which is why both report through handler instead of touching views.
    ThreadPoolManager.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
          @Override
          public void onFailure(Call call, IOException e) {
            LogUtils.logDebug("PeopleConcernedActivity", "请求失败");
            // A network failure sends 4, which stops the spinner and lets the next scroll to the
            // bottom try the same page again.
            handler.sendEmptyMessage(4);
          }

          @Override
          public void onResponse(Call call, Response response) throws IOException {
            try {
              String responseData = response.body().string();
              JSONObject jsonObject = new JSONObject(responseData);
              String code = jsonObject.getString("code");
              LogUtils.logDebug("PeopleConcernedActivity", responseData);
              // Only code "200" produces message 3. Any other code, or an exception while reading
              // or parsing, sends nothing, so canLoadMore stays false until a page-1 reply reaches
              // case 2.
              if ("200".equals(code)) {
                String result = jsonObject.getString("result");
                Gson gson = new Gson();
                // The result field is parsed as a JSON array of PeopleConcernedItem. The anonymous
                // TypeToken supplies the generic list type that Gson needs.
                ArrayList<PeopleConcernedItem> msgs = gson.fromJson(result, new TypeToken<ArrayList<PeopleConcernedItem>>() {
                }.getType());
                android.os.Message message = new android.os.Message();
                message.what = 3;
                message.obj = msgs;
                handler.sendMessage(message);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
      }
    });
  }

  public void loadPage(final String url) {
    ThreadPoolManager.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
          @Override
          public void onFailure(Call call, IOException e) {
            LogUtils.logDebug("PeopleConcernedActivity", "请求失败");
            handler.sendEmptyMessage(4);
          }

          @Override
          public void onResponse(Call call, Response response) throws IOException {
            try {
              String responseData = response.body().string();
              JSONObject jsonObject = new JSONObject(responseData);
              String code = jsonObject.getString("code");
              LogUtils.logDebug("PeopleConcernedActivity", responseData);
              // Code "200" sends the parsed page as message 2, and "4000" sends 1 to show the
              // empty view. Other codes and exceptions send nothing and leave the refresh spinner
              // as it was.
              if ("200".equals(code)) {
                String result = jsonObject.getString("result");
                LogUtils.logDebug("msgs", result);
                Gson gson = new Gson();
                ArrayList<PeopleConcernedItem> msgs = gson.fromJson(result, new TypeToken<ArrayList<PeopleConcernedItem>>() {
                }.getType());
                android.os.Message message = new android.os.Message();
                message.what = 2;
                message.obj = msgs;
                handler.sendMessage(message);
              } else if ("4000".equals(code)) {
                handler.sendEmptyMessage(1);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
      }
    });
  }

  @OnClick(R.id.out_log)
  public void onClick() {
    finish();
  }
}
