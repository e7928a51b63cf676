/*
 * Lists watched videos, with pull-to-refresh, load-more paging and an edit mode for selecting and
 * deleting entries. historyList is handed to the adapter as its data, and the select-all,
 * selection-count and delete steps all scan it for selected flags. The presenter answers through
 * showVideoHistory or showVideoHistoryEmpty. After a delete request it calls hideVideoHistory or
 * clearVideoHistory, and both reload page 1 and show a toast.
 */
package com.albefen.jiuducaijing.activity.video;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.VideoHistoryAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.VideoHistoryBean;
import com.albefen.jiuducaijing.bean.VideoHistoryData;
import com.albefen.jiuducaijing.presenter.VideoHistoryPresenter;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.view.VideoHistoryView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 视频历史页面
 */
public class HYVideoHistoryActivity extends BaseActivity<VideoHistoryPresenter> implements VideoHistoryView {

    @BindView(R.id.rlv_list)
    PullRecyclerView rlvList;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;

    @BindView(R.id.ll_title) LinearLayout llTitle;
    @BindView(R.id.tv_edit) TextView tvEdit;
    @BindView(R.id.cv_bottom_btn) CardView cvBottomBtn;
    @BindView(R.id.tv_delete) TextView tvDelete;
    @BindView(R.id.tv_select_all) TextView tvSelectAll;

    private VideoHistoryAdapter adapter;

    /**
     * isAllSelected is set by the select-all button and recomputed by the selection listener. It
     * decides whether delete sends "clear" rather than IDs, and whether newly loaded pages arrive
     * already selected.
     */
    private boolean isEditMode = false,isAllSelected = false;
    private ArrayList<VideoHistoryData> historyList = new ArrayList<>();
    /**
     * The next page to request on load-more. It starts at 2 because initViews loads page 1, and a
     * refresh resets it to 2.
     */
    private int page = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_history;
    }

    @Override
    protected void initViews() {
        presenter = new VideoHistoryPresenter(this, context2);
        dismissLoading();
        // The adapter and listeners are built in dismissLoading first, because the presenter's
        // callbacks use the adapter.
        loadHistory(1);
    }

    /**
     * 内容显示
     */
    @Override
    public void dismissLoading() {
        setupRecyclerView();
        setListeners();
    }

    private void loadHistory(int p){
        presenter.loadVideoHistory(p);
    }

    /**
     * 设置视频历史适配器
     */
    private void setupRecyclerView() {
        rlvList.setPullFreshLayout(pullRefreshLayout);
        rlvList.setLayoutManager(new LinearLayoutManager(context2));
        adapter = new VideoHistoryAdapter(historyList);
        adapter.bindToRecyclerView(rlvList);
        adapter.setEmptyView(R.layout.item_empty_view_text);
        rlvList.setAdapter(adapter);
    }

    /**
     * 监听
     */
    private void setListeners() {
        //编辑
        tvEdit.setOnClickListener(view -> {
            // Switches the adapter's selection mode, the edit button text and the bottom action
            // bar together. The entries' selected flags stay as they were.
            isEditMode = !isEditMode;
            adapter.setSelectionMode(isEditMode);
            adapter.notifyDataSetChanged();
            tvEdit.setText(isEditMode?"取消":"编辑");
            cvBottomBtn.setVisibility(isEditMode?View.VISIBLE:View.GONE);
        });
        //全选
        tvSelectAll.setOnClickListener(view->{
            isAllSelected = !isAllSelected;
            for(VideoHistoryData checked : historyList){
                checked.setSelected(isAllSelected);
            }
            adapter.notifyDataSetChanged();
        });

        //删除
        adapter.setSelectionListener(() -> {
            // Counts the selected entries. For example, 3 of 10 selected shows "删除(3)" in the main
            // colour with "全选". 10 of 10 shows "取消全选" and sets isAllSelected to true. With none
            // selected, the label goes back to plain "删除".
            int count = 0;
            for (VideoHistoryData data : historyList) {
                count = data.isSelected() ? count+1 : count;
            }
            if (count == 0) {
                tvDelete.setText("删除");
                tvDelete.setTextColor(getResources().getColor(R.color.text_153));
            } else {
                tvDelete.setText(String.format("删除(%d)", count));
                tvDelete.setTextColor(getResources().getColor(R.color.main_color));
            }
            // isAllSelected ends true only when every entry is selected and the list is not empty;
            // both other branches reset it.
            if (count == historyList.size() && count != 0) {
                tvSelectAll.setText("取消全选");
                isAllSelected=true;
            } else if (count != 0 && count < historyList.size()) {
                tvSelectAll.setText("全选");
                isAllSelected = false;
            } else {
                tvSelectAll.setText("全选");
                isAllSelected = false;
            }
        });

        //加载更多
        adapter.setOnLoadMoreListener(()->{loadHistory(page);},rlvList);

        //刷新
        pullRefreshLayout.setOnRefreshListener(()->{loadHistory(1);});

        //删除视频记录
        tvDelete.setOnClickListener(view -> {
            // The label acts as the guard: it reads plain "删除" only when the selection listener
            // counted nothing, so a tap with no selection sends nothing. The labels are reset
            // before the request goes out.
            if(!"删除".equals(tvDelete.getText().toString())) {
                tvDelete.setText("删除");
                tvSelectAll.setText("全选");
                tvDelete.setTextColor(getResources().getColor(R.color.text_153));
                if(isAllSelected){
                    presenter.removeHistory("clear");
                }else {
                    StringBuilder deleteId = new StringBuilder();
                    // Walks backwards so that removing index i does not shift the entries not yet
                    // visited. For example, with 2 and 5 selected, 5 is removed first and 2 still
                    // points at the right entry. The ID string keeps a trailing comma, as in
                    // "a,b,".
                    for (int i = historyList.size() - 1; i >= 0; i--) {
                        if (historyList.get(i).isSelected()) {
                            deleteId.append(historyList.get(i).getVideoId()).append(",");
                            adapter.remove(i);
                        }
                    }
                    presenter.removeHistory(deleteId.toString());
                };
            }
        });
    }

    @Override
    public void showVideoHistory(VideoHistoryBean historyBean,boolean refresh) {
        // Stops the refresh spinner on every response, whether it is a refresh or a load-more. A
        // null result changes nothing else.
        pullRefreshLayout.setRefreshing(false);
        VideoHistoryBean.ResultBean result = historyBean.getResult();
        if(result!=null) {
            List<VideoHistoryData> data = result.getVideoList();
            if(refresh) {
                // A refresh replaces the contents in place and resets page to 2. A null data list
                // leaves the list empty.
                historyList.clear();
                if(data!=null) {
                    historyList.addAll(data);
                }
                adapter.setNewData(historyList);
                page = 2;
                adapter.loadMoreComplete();
            }else{
                // Incremented before the data check, so an empty extra page still moves the
                // counter on.
                page++;
                if(data!=null && data.size()>0) {
                    // While select-all is on, new entries arrive selected, so the all-selected
                    // state still holds after the page is added.
                    if(isAllSelected){
                        for( int i = 0; i<data.size(); i++){
                            data.get(i).setSelected(true);
                        }
                    }
                    adapter.addData((Collection) data);
                    adapter.loadMoreComplete();
                }else{
                    adapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void showVideoHistoryEmpty(boolean refresh) {
        pullRefreshLayout.setRefreshing(false);
        // On load-more this marks the load as failed. On refresh it empties the list.
        if(!refresh) {
            adapter.loadMoreFail();
        }else{
            historyList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideVideoHistory() {
        // Both delete outcomes reload page 1, so the list shows the server's state after any local
        // removals.
        loadHistory(1);
        ToastUtils.showToast("删除成功");
    }

    @Override
    public void clearVideoHistory() {
        loadHistory(1);
        ToastUtils.showToast("删除失败");
    }
}
