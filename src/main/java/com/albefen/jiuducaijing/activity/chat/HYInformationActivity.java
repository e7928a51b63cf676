/*
 * Lists system or interaction notices for the type passed in the intent, with pull-to-refresh,
 * load-more paging and a long-press delete prompt. initViews only creates SystemInformPresenter
 * and calls onStart2, and the presenter's callbacks drive the rest. showListData forwards to
 * onSystemNotices and showListEmpty forwards to showNoticeEmpty. pageIndex holds the page to ask
 * for next and is shared by the refresh, load-more and result paths.
 */
package com.albefen.jiuducaijing.activity.chat;

import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.SystemMsgAdapter2;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.SystemInformInfo;
import com.albefen.jiuducaijing.presenter.SystemInformPresenter;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.view.SystemNoticeView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

import java.util.Collection;
import java.util.List;

/**
 * Notice list screen. The list is wired and the first page asked for in dismissLoading() rather
 * than initViews(), so nothing is bound to the adapter until the presenter calls back.
 */
public class HYInformationActivity extends BaseActivity<SystemInformPresenter> implements SystemNoticeView {

    public static final String TYPE_ALL = "0";
    public static final String TYPE_SYSTEM = "1";
    public static final String STATE_UNREAD = "0";
    public static final String STATE_READ = "1";
    public static final String EMPTY_VALUE = "";
    /**
     * 系统消息
     */
    public static final String TYPE_SYSTEM_MSG = "1";
    /**
     * 互动消息
     */
    public static final String TYPE_INTERACTION = "2";
    @BindView(R.id.out_log)
     LinearLayout outLog;
    @BindView(R.id.title)
     TextView title;
    @BindView(R.id.refresh_collection)
     PullRefreshLayout mRefreshLayout;
    @BindView(R.id.chatGridView)
     PullRecyclerView mRv;
    private BaseQuickAdapter<SystemInformInfo.ResultBean, BaseViewHolder> adapter;
    /**
     * Starts at DEFAULT_PAGE and goes up by one after each page delivered to onSystemNotices, so
     * it names the next page to request.
     */
    private int pageIndex = 1;
    String type;
    private static final int DEFAULT_PAGE = 1;
    private LinearLayoutManager layoutManager;
    private int selectedPosition;
    private AlertDialog deleteDialog;
    @BindView(R.id.tv_message)
    LinearLayout tvMessage;

    @Override
    protected void initViews() {
        presenter = new SystemInformPresenter(this, this);
        presenter.onStart2();
    }

    @Override
    public void showListData(List list) {
        onSystemNotices(list);
    }

    @Override
    public void showListEmpty() {
        showNoticeEmpty();
    }

    @Override
    public void detach() {

    }

    @Override
    public void dismissLoading() {
        // The "type" extra picks both the title and the adapter mode. "2" gives interaction
        // notices with mode 2, and "1" gives system notices with mode 1. Any other value keeps the
        // layout's title and uses mode 1.
        type=getIntent().getExtras().getString("type");
        LogUtils.logInfo("获取消息列表信息",type);
        if ("1".equals(type)) {
            title.setText("系统消息");
        } else if ("2".equals(type)) {
            title.setText("互动消息");
        }
        adapter = new SystemMsgAdapter2("2".equals(type) ? 2 : 1);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnLoadMoreListener(() -> presenter.loadSystemInform(type, String.valueOf(pageIndex)));
        adapter.setOnItemLongClickListener((BaseQuickAdapter.OnItemLongClickListener) (baseAdapter, itemView, position) -> {
            showDeleteDialog(position);
            return true;
        });
       //下拉刷新
        mRefreshLayout.setOnRefreshListener(() -> {
            // Going back to the first page makes onSystemNotices replace the list instead of
            // appending to it.
            pageIndex = DEFAULT_PAGE;
            presenter.loadSystemInform(type, String.valueOf(pageIndex));
        });
        layoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);
        mRv.setPullFreshLayout(mRefreshLayout);
        presenter.loadSystemInform(type, String.valueOf(pageIndex));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }

    @OnClick({R.id.out_log, R.id.tv_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.out_log:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSystemNotices(List<SystemInformInfo.ResultBean> systemNoticeList) {
        // Trace: the first request asks for page 1, so its result replaces the data and pageIndex
        // becomes 2. Load-more then asks for "2", appends the result and moves to 3, and a
        // pull-to-refresh goes back to 1.
        if (pageIndex == DEFAULT_PAGE) {
            adapter.setNewData(systemNoticeList);
        } else {
            adapter.addData((Collection<? extends SystemInformInfo.ResultBean>) systemNoticeList);
        }
        pageIndex += 1;
        mRefreshLayout.setRefreshing(false);
        // Both the refresh spinner and the load-more footer are reset, so the next pull or scroll
        // can start another request.
        adapter.loadMoreComplete();
    }

    @Override
    public void showNoticeEmpty() {
        mRefreshLayout.setRefreshing(false);
        // loadMoreEnd marks the list as finished, so scrolling to the bottom asks for no more
        // pages.
        adapter.loadMoreEnd();
    }

    public enum RefreshMode {
        PULL,
        PUSH
    }

    //删除消息
    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        // The dialog shows the delete_collection layout. Tapping its delete row closes the dialog
        // and stores the long-pressed position in selectedPosition.
        View layout = LayoutInflater.from(this).inflate(R.layout.delete_collection, null);
        builder.setView(layout);
        deleteDialog = builder.show();
        layout.findViewById(R.id.ll_delete_collection).setOnClickListener(v -> {
            deleteDialog.dismiss();
            selectedPosition = position;
            SystemInformInfo.ResultBean info = adapter.getItem(position);
        });
    }


}
