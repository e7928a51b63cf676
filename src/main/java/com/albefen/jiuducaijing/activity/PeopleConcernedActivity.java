/*
 * Shows a paged list of PeopleConcernedItem entries from the Api/TUser/getmyfocus endpoint, using
 * the cached access token. loadPage fetches page 1 at the end of onCreate and on pull-to-refresh.
 * loadMore fetches later pages when the last row scrolls into view. Both loaders run the HTTP call
 * off the main thread and pass results to handler as numbered messages. handler alone swaps or
 * extends the list and adapter and toggles the empty view. Refresh resets pageIndex and
 * canLoadMore itself before it sends its request, so the counters restart whatever the reply turns
 * out to be.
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

public class PeopleConcernedActivity extends Activity {

  @BindView(R.id.out_log)
  LinearLayout outLog;
  @BindView(R.id.concernedGridView)
  RecyclerView concernedGridView;
  @BindView(R.id.zwgz)
  NestedScrollView zwgz;
  @BindView(R.id.pullToRefresh)
  PullRefreshLayout pullToRefresh;
  /**
   * Case 2 replaces adapter and items together. Case 3 appends to items and passes the same list
   * back through setItems.
   */
  PeopleConcernedAdapter adapter;
  ArrayList<PeopleConcernedItem> items;
  /**
   * Built in onCreate for page 1 and read only by the loadPage call at the end of onCreate.
   */
  StringBuffer url;
  private LinearLayoutManager layoutManager;
  /**
   * Cleared when a next-page request is sent and set back to true in cases 3 and 4 and on
   * refresh, so only one next-page request is sent at a time.
   */
  private boolean canLoadMore = true;
  /**
   * Page 1 always comes from loadPage, so the first scroll request asks for page 2. Case 3
   * advances the counter and onRefresh sets it back to 2.
   */
  private int pageIndex = 2;
  // 1: empty result, 2: first page loaded, 3: next page loaded, 4: request failed
  Handler handler = new Handler() {
    // The Handler is built without a Looper while the activity is constructed on the main thread,
    // so messages are handled there and views may be changed safely from this method.
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 1:
          zwgz.setVisibility(View.VISIBLE);
          pullToRefresh.setRefreshing(false);
          break;
        case 2:
          // This path leaves pageIndex and canLoadMore alone, because onRefresh already reset them
          // before sending the request.
          if (items != null) {
            items.clear();
          }
          items = (ArrayList) msg.obj;
          adapter = new PeopleConcernedAdapter(items, PeopleConcernedActivity.this);
          concernedGridView.setLayoutManager(layoutManager);
          concernedGridView.setAdapter(adapter);
          pullToRefresh.setRefreshing(false);
          adapter.setOnItemClickListener(new PeopleConcernedAdapter.PeopleConcernedClickListener() {
            @Override
            public void onItemClick(View v, int position) {
              // position indexes items as it is at click time, which may include rows appended by
              // case 3 after this listener was set.
              PeopleConcernedItem item = items.get(position);
              LogUtils.logDebug("获取到了", item.getUserid());
              LogUtils.logDebug("biao", item.getUsertype());
              // The sticky event keeps the tapped user's id available for the activity started
              // next. usertype "2" opens HostDataActivity, "1" opens PersonalDataActivity, and any
              // other value only posts the event.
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
          zwgz.setVisibility(View.GONE);
          break;
        case 3:
          zwgz.setVisibility(View.GONE);
          ArrayList<PeopleConcernedItem> msgs = (ArrayList<PeopleConcernedItem>) msg.obj;
          // The count is taken before appending. For example, with 20 rows and 5 new ones,
          // notifyItemRangeInserted(20, 5) covers only the added rows.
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
          // For example, after page 2 is appended, pageIndex is 3 for the next scroll request.
          pageIndex++;
          break;
        case 4:
          // A failure stops the spinner and allows the next page to be requested again; the list
          // and the empty view stay unchanged.
          pullToRefresh.setRefreshing(false);
          canLoadMore = true;
          break;
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_people_concerned);
    StatusBarUtils.setColor(this, getResources().getColor(R.color.toolBarColor), 0);
    ButterKnife.bind(this);
    layoutManager = new LinearLayoutManager(PeopleConcernedActivity.this, LinearLayoutManager.VERTICAL, false);
    // The page-1 address is built here but requested only at the end of onCreate, after both
    // listeners are attached.
    url = new StringBuffer(StartMainActivity.baseUrl);
    url.append("Api/TUser/getmyfocus?accesstoken=");
    url.append(AppApplication.cachedName);
    url.append("&pageIndex=1");
    pullToRefresh.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
      @Override
      public void onRefresh() {
        // Resetting here restarts the counter at 2 as soon as a refresh begins, whether or not its
        // reply arrives.
        pageIndex = 2;
        canLoadMore = true;
        StringBuffer url = new StringBuffer(StartMainActivity.baseUrl);
        url.append("Api/TUser/getmyfocus?accesstoken=");
        url.append(AppApplication.cachedName);
        url.append("&pageIndex=1");
        loadPage(url.toString());
      }
    });
    concernedGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int topRowVerticalPosition =
            (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
        pullToRefresh.setEnabled(topRowVerticalPosition >= 0);
        // first is the last visible position and last starts as the item count. With 25 rows, last
        // becomes 24, and a request fires once row 24 is visible.
        int first = layoutManager.findLastVisibleItemPosition();
        int last = layoutManager.getItemCount();
        LogUtils.logDebug("ChoiceFragment", first + "【】" + last);
        last = last - 1;
        if (canLoadMore && (first == last)) {
          canLoadMore = false;
          StringBuffer url = new StringBuffer(StartMainActivity.baseUrl);
          url.append("Api/TUser/getmyfocus?accesstoken=");
          url.append(AppApplication.cachedName);
          url.append("&pageIndex=");
          url.append(pageIndex);
          loadMore(url.toString());
        }
      }
    });
    loadPage(url.toString());
  }

  public void loadMore(final String url) {
    // The runnable only builds and enqueues the call. OkHttp invokes the callbacks on its own
    // thread, so results go through handler rather than to views directly.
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
            // A network failure sends 4, which stops the spinner and lets the same page be
            // requested again on the next scroll.
            handler.sendEmptyMessage(4);
          }

          @Override
          public void onResponse(Call call, Response response) throws IOException {
            try {
              String responseData = response.body().string();
              JSONObject jsonObject = new JSONObject(responseData);
              String code = jsonObject.getString("code");
              LogUtils.logDebug("PeopleConcernedActivity", jsonObject + "");
              // Only code "200" produces message 3. Other codes and parse exceptions send nothing,
              // leaving canLoadMore false until a refresh resets it.
              if ("200".equals(code)) {
                String result = jsonObject.getString("result");
                Gson gson = new Gson();
                // The TypeToken gives Gson the generic ArrayList<PeopleConcernedItem> type for
                // parsing the result array.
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
              LogUtils.logDebug("PeopleConcernedActivity", jsonObject + "");
              // "200" sends the page as message 2 and "4000" sends 1 to show the empty view. Any
              // other code or exception sends nothing, so the spinner keeps its state.
              if ("200".equals(code)) {
                String result = jsonObject.getString("result");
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
