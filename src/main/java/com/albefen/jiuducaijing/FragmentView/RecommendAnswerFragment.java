/*
 * Shows a paged list of answers from one endpoint whose URL is StartMainActivity.baseUrl, then a
 * fixed path, the token AppApplication.cachedName and a page number. loadFirstPage and loadMore
 * each submit an OkHttp call from ThreadPoolManager and parse the JSON "result" array with Gson.
 * Their callbacks touch no views and only post to handler. Message 1 must be handled before
 * message 2 can be, because appending uses the list and adapter that message 1 installs. The
 * scroll listener and the handler share the loading flag and pageNumber, so only one page request
 * is started until its reply message arrives.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Activity.StartMainActivity;
import com.albefen.jiuducaijing.Bean.AnswerItem;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.MyAdapter.AnswerAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.thread.ThreadPoolManager;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Lists recommended answers (type=1) with pull-to-refresh and page-by-page loading. Results reach
 * the views through the handler: message 1 replaces the list, 2 appends a page, 4 shows the
 * empty image, and 5 allows another page request after one failed.
 */
public class RecommendAnswerFragment extends Fragment {
    @BindView(R.id.zwgz_attention)
    ImageView zwgzAttention;
    private View rootView;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.dragGridView)
    RecyclerView dragGridView;
    @BindView(R.id.refresh_choice)
    PullRefreshLayout refreshChoice;
    /**
     * Used only for the first load here; the refresh and scroll listeners build their own local
     * URLs.
     */
    StringBuffer urlBuilder;
    AnswerAdapter adapter;
    ArrayList<AnswerItem> items;

    /**
     * True means another page may be requested. It is cleared when a page request starts and set
     * back to true when message 2 or 5 is handled.
     */
    private boolean loading = true;
    /**
     * Next page to ask for. The first load fetches page 1, so this starts at 2, is reset to 2 by
     * message 1 and rises by one with each message 2.
     */
    private int pageNumber = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recommend_answer, container, false);
        ButterKnife.bind(this, rootView);
        layoutManager = new LinearLayoutManager(getActivity());
        urlBuilder = new StringBuffer(StartMainActivity.baseUrl);
        urlBuilder.append("Api/Appfinac/proble?accesstoken=")
                .append(AppApplication.cachedName).append("&type=1&page=1");
        loadFirstPage(urlBuilder.toString());
        refreshChoice.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // The URL is rebuilt on each refresh so AppApplication.cachedName is read at
                // refresh time, not when the view was created.
                StringBuffer urlBuilder = new StringBuffer(StartMainActivity.baseUrl);
                urlBuilder.append("Api/Appfinac/proble?accesstoken=")
                        .append(AppApplication.cachedName).append("&type=1&page=1");
                loadFirstPage(urlBuilder.toString());
            }
        });
        dragGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh only while the first child is at the top
                boolean enable = true;
                // With no children there is nothing to measure, so refresh stays enabled.
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    enable = recyclerView.getChildAt(0).getTop() >= 0;
                }
                refreshChoice.setEnabled(enable);
                // Despite its name this holds the last visible position. Compared with the item
                // count minus one, it matches when the final row is on screen: with 10 rows, that
                // is position 9.
                int firstVisibleItem = layoutManager.findLastVisibleItemPosition();
                int visibleItemCount = layoutManager.getItemCount();
                --visibleItemCount;
                if (loading && firstVisibleItem == visibleItemCount) {
                    // Cleared before the request starts so that further scroll events at the end
                    // cannot start a second request for the same page.
                    loading = false;
                    StringBuffer urlBuilder = new StringBuffer(StartMainActivity.baseUrl);
                    urlBuilder.append("Api/Appfinac/proble?accesstoken=")
                            .append(AppApplication.cachedName).append("&type=1&page=")
                            .append(pageNumber);
                    loadMore(urlBuilder.toString());
                }
            }
        });

        return rootView;
    }

    /**
     * The request is enqueued from the executor, and OkHttp runs the callback off the UI thread,
     * so results go to the handler as message 2. A code other than "200" or a parse error sends
     * message 5.
     */
    public void loadMore(final String url) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.logDebug("ChoiceFragment", "请求失败");
                        // A transport failure shows the empty image and hides the list, then
                        // message 5 allows paging again.
                        handler.sendEmptyMessage(4);
                        handler.sendEmptyMessage(5);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        try {
                            // The body is read as a single string; any read or JSON error falls to
                            // the catch and sends message 5.
                            String responseString = response.body().string();
                            JSONObject jsonObject = new JSONObject(responseString);
                            String code = jsonObject.getString("code");
                            LogUtils.logDebug("msgs", responseString);
                            // Only "200" carries a page; "404" and every other code just allow
                            // paging again, with no change to the list.
                            if ("200".equals(code)) {
                                String result = jsonObject.getString("result");
                                Gson gson = new Gson();
                                // The TypeToken keeps the element type so Gson builds AnswerItem
                                // objects for the list.
                                ArrayList<AnswerItem> results = gson.fromJson(result
                                        , new TypeToken<ArrayList<AnswerItem>>() {
                                        }.getType());
                                Message msg = new Message();
                                msg.what = 2;
                                msg.obj = results;
                                handler.sendMessage(msg);
                            } else if ("404".equals(code)) {
                                handler.sendEmptyMessage(5);
                            } else {
                                handler.sendEmptyMessage(5);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(5);
                        }
                    }
                });

            }
        });
    }

    /**
     * Same request and parsing as loadMore, but a success posts message 1 to replace the whole
     * list, and every failure, non-200 code or exception posts message 4 instead of 5. It does not
     * change loading, so a page request already pending still ends with its own message.
     */
    public void loadFirstPage(final String url) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.logDebug("ChoiceFragment", "请求失败");
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        try {
                            String responseString = response.body().string();
                            JSONObject jsonObject = new JSONObject(responseString);
                            String code = jsonObject.getString("code");
                            LogUtils.logDebug("msgs", responseString);
                            if ("200".equals(code)) {
                                String result = jsonObject.getString("result");
                                Gson gson = new Gson();
                                ArrayList<AnswerItem> results = gson.fromJson(result
                                        , new TypeToken<ArrayList<AnswerItem>>() {
                                        }.getType());
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = results;
                                handler.sendMessage(msg);
                            } else if ("404".equals(code)) {
                                handler.sendEmptyMessage(4);
                            } else {
                                handler.sendEmptyMessage(4);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(4);
                        }
                    }
                });
            }
        });
    }

    /**
     * Created on the thread that constructs the fragment, so handleMessage runs there and may
     * update views; network callbacks reach the UI only through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    dragGridView.setVisibility(View.VISIBLE);
                    zwgzAttention.setVisibility(View.GONE);
                    // The old list is emptied before the field points at the new one.
                    if (items != null) {
                        items.clear();
                    }
                    items = (ArrayList<AnswerItem>) msg.obj;
                    // If the parsed list is null, no adapter is set and the refresh spinner is not
                    // stopped here.
                    if (items != null) {
                        dragGridView.setLayoutManager(layoutManager);
                        // A new adapter is built on every refresh instead of updating the old one.
                        adapter = new AnswerAdapter(items, getActivity());
                        dragGridView.setAdapter(adapter);
                        refreshChoice.setRefreshing(false);
                        adapter.setItemClickListener(new AnswerAdapter.AnswerItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {

                                LogUtils.logDebug("msgs", "点击了");
                                // Reads the field at click time, so rows appended later by message
                                // 2 are found at their positions too.
                                AnswerItem answerItem = items.get(position);
                                Intent intent = new Intent(getActivity(), IssueActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", answerItem.getZ_url());
                                bundle.putString("title", "问题");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }
                    // A refresh restarts paging, so the next scroll to the end asks for page 2.
                    pageNumber = 2;
                    break;
                case 2:
                    // This local hides the field for the rest of the switch, which is why the
                    // append below names RecommendAnswerFragment.this.items.
                    ArrayList<AnswerItem> items = (ArrayList<AnswerItem>) msg.obj;
                    // Taken before appending. With 10 items shown and 10 arriving, positionStart
                    // is 10 and itemCount below is 10.
                    int positionStart = adapter.getItemCount();
                    for (int i = 0; i < items.size(); i++) {
                        RecommendAnswerFragment.this.items.add(items.get(i));
                    }
                    if (adapter != null) {
                        // The adapter gets the same grown list back before the range insert is
                        // announced.
                        adapter.setItems(RecommendAnswerFragment.this.items);
                        int itemCount = items.size();
                        adapter.notifyItemRangeInserted(positionStart, itemCount);
                    }
                    // Allows paging again and moves on a page: after page 2 arrives, the next
                    // request is for page 3.
                    loading = true;
                    pageNumber++;
                    break;
                case 5:
                    // The page request produced nothing; pageNumber is kept, so the same page is
                    // asked for again on the next scroll to the end.
                    loading = true;
                    break;
                case 4:
                    // Also stops the refresh spinner, and hides the list behind the empty image.
                    refreshChoice.setRefreshing(false);
                    zwgzAttention.setVisibility(View.VISIBLE);
                    dragGridView.setVisibility(View.GONE);
                    break;
            }
        }
    };
}
