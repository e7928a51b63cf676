/*
 * Shows one paged list of course entries, either collections or purchases depending on the "type"
 * extra, and lets the user open entries, batch-delete them or delete one by long press. Loading
 * goes through CollectionPresenter, which reports back through the CollectionView callbacks:
 * showCollections replaces the list, appendCollections adds a page, and showLoadError or
 * showEmptyState end a failed or empty load. The page counter, loadMoreEnabled and isLoading are
 * shared by the scroll listener, the refresh listener and these callbacks. Each load requests the
 * current page, and the callbacks advance or reset it. The adapter's editMode flag decides whether
 * a tap selects a row or opens its details, and whether pull-to-refresh is allowed.
 */
package com.albefen.jiuducaijing.FindModule.Second.CollectionListModule;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.albefen.jiuducaijing.bean.CollectBean;
import com.albefen.jiuducaijing.Bean.CollectionBean;
import com.albefen.jiuducaijing.Bean.VideoSpageItem;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.FindModule.Second.CollectionListModule.presenter.CollectionPresenter;
import com.albefen.jiuducaijing.FindModule.Second.CollectionListModule.view.CollectionView;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.FindModule.Second.VideoModule.view.VideoDetailActivity;
import com.albefen.jiuducaijing.MyAdapter.CollectionAdapter;
import com.albefen.jiuducaijing.R;
import android.support.v7.widget.DividerItemDecoration;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.base.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CollectionActivity extends BaseActivity implements CollectionView {

    @BindView(R.id.collection_edit)
    TextView collectionEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    //声明控件
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.out_log)
    LinearLayout outLog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collection_list)
    RecyclerView collectionList;
    @BindView(R.id.select)
    TextView select;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.select_all)
    RelativeLayout selectAll;
    @BindView(R.id.iv_load_error)
    ImageView ivLoadError;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.ll_load_error)
    LinearLayout llLoadError;
    @BindView(R.id.refresh_collection)
    PullRefreshLayout refreshCollection;

    @BindView(R.id.checkBox_selectAll)
    CheckBox checkBoxSelectAll;
    @BindView(R.id.layout_selectAll)
    LinearLayout layoutSelectAll;
    private AlertDialog deleteDialog;
    //声明变量
    private ArrayList<CollectionBean> collectionData = new ArrayList<>();
    /**
     * Entries gathered by the batch delete button, which onDeleteSuccess removes from
     * collectionData.
     */
    private ArrayList<CollectionBean> selectedData = new ArrayList<>();
    private CollectionPresenter presenter = new CollectionPresenter(this);
    private String listType;
    /**
     * Next page to request; starts at 1, is advanced after each successful load, and is reset to 1
     * by pull-to-refresh or when deletion empties the list.
     */
    private int page = 1;
    /**
     * Stops the scroll listener from requesting the same page twice; cleared when a load-more
     * starts and set again by showCollections, appendCollections or showLoadError.
     */
    private boolean loadMoreEnabled = true;
    /**
     * Set by loadCollections and cleared by the result callbacks; while it is set, the edit button
     * is ignored.
     */
    private boolean isLoading;
    private LinearLayoutManager layoutManager;
    CollectionAdapter adapter;
    private DividerItemDecoration divider;
    /**
     * Row index confirmed in the long-press dialog, read back by removeDeletedItem.
     */
    private int deletePosition;
    private int selectedCount;
    /**
     * Source of the JSON body for a batch delete, rebuilt on every delete click.
     */
    ArrayList<CollectBean> selectedList;

    public void initContentView() {
        setContentView(getLayoutId());
    }

    @Override
    protected void initViews() {
        // The starting intent must carry a "type" extra. Its value is both the title and the
        // switch between the presenter's collection and purchase calls, and any other value makes
        // loadCollections and both delete paths send nothing.
        listType = getIntent().getExtras().getString("type");//返回信息的类型
        title.setText(listType);
        // Kept in a field so showCollections can remove and re-add the same decoration.
        divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        setListeners();
        initData();
    }

    public void initData() {
        loadCollections();//初始加载列表
    }

    public void initEvent() {

    }

    public void setListeners() {
        /**
         * RecyclerView滚动监听：滚动到底部时加载更多
         * */
        collectionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Despite its name, this holds the top pixel offset of the first child, not a
                // position.
                int currentFirstVisibleItemPosition = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0)
                    currentFirstVisibleItemPosition = recyclerView.getChildAt(0).getTop();
                // Pull-to-refresh is allowed only while the first child's top is at or below the
                // list's top, meaning the list is scrolled fully up; a top of -12 disables it.
                refreshCollection.setEnabled(currentFirstVisibleItemPosition >= 0);
                // The names are swapped: firstVisibleItem holds the last visible position and
                // lastVisibleItem holds the item count. With 20 items, the pre-decrement below
                // makes lastVisibleItem 19, so a load fires once row 19 is visible.
                int firstVisibleItem = layoutManager.findLastVisibleItemPosition();
                int lastVisibleItem = layoutManager.getItemCount();
                LogUtils.logDebug("监听更多", "监听到了" + loadMoreEnabled);
                if (loadMoreEnabled && firstVisibleItem == --lastVisibleItem && collectionData != null) {
                    if (adapter != null && !adapter.editMode) {
                        // Cleared before the call so further scroll events during the same request
                        // do not start another load; no load-more happens in edit mode.
                        loadMoreEnabled = false;
                        loadCollections();
                    }
                }
                // Runs after setEnabled, so the edit-mode rule for pull-start is applied again on
                // each scroll.
                updateRefreshState();
            }
        });
        refreshCollection.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from the first page, and its result comes back through
                // showCollections, which replaces the whole list.
                page = 1;
                loadCollections();
            }
        });
    }

    public void onViewReady() {

    }

    //判断下拉刷新状态
    private void updateRefreshState() {

        // With no adapter yet, neither branch runs and the refresh layout keeps its current
        // setting.
        if (adapter != null && adapter.editMode) {
            refreshCollection.setPullStartEnabled(false);

        } else if (adapter != null && !adapter.editMode) {
            refreshCollection.setPullStartEnabled(true);
        }
    }

    @OnClick({R.id.out_log, R.id.collection_edit, R.id.layout_selectAll, R.id.delete, R.id.tv_reload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.out_log:
                finish();
                break;
            case R.id.collection_edit:
                // Edit mode cannot start while a load is pending or when there is nothing to edit.
                if (isLoading || collectionData.size() == 0) {
                    return;
                } else {
                    adapter.editMode = !adapter.editMode;
                    // Leaving edit mode also unticks select-all; updateEditMode then clears every
                    // row's flag.
                    if (adapter.editMode == false)
                        checkBoxSelectAll.setChecked(false);
                    updateRefreshState();
                    updateEditMode();
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.layout_selectAll:
                // The box is toggled first and its new state is copied to every row, so one tap
                // selects all and the next deselects all.
                checkBoxSelectAll.toggle();
                for (int i = 0; i < collectionData.size(); i++) {
                    collectionData.get(i).setFlag(checkBoxSelectAll.isChecked());
                }
                adapter.setBeans(collectionData);
                adapter.notifyDataSetChanged();
                LogUtils.logDebug("mdatas的大小", collectionData.size() + "");
                break;
            case R.id.delete:
                selectedList = new ArrayList<>();
                StringBuilder scourseids = new StringBuilder();
                Gson gson = new Gson();
                // Each flagged row adds a CollectBean to the JSON body and its courseId to a
                // comma-joined string with a trailing comma; two rows with IDs 12 and 15 give
                // "12,15,". A row whose courseType is "4" is sent with type "2" and its videoid,
                // and any other row with type "1" and its courseId.
                for (int i = 0; i < collectionData.size(); i++) {
                    if (collectionData.get(i).isFlag()) {
                        selectedData.add(collectionData.get(i));
                        scourseids.append(collectionData.get(i).courseId + ",");
                        CollectBean collectBean = new CollectBean();
                        collectBean.scourceType = "4".equals(collectionData.get(i).courseType) ? "2" : "1";
                        collectBean.scourceId = "4".equals(collectionData.get(i).courseType) ? collectionData.get(i).videoid : collectionData.get(i).courseId;
                        selectedList.add(collectBean);
                    }
                }
                String scourceid = gson.toJson(selectedList);
                // With nothing selected, a toast is shown and no request is sent.
                if (selectedList.size() == 0) {
                    ToastUtils.showToast(this, "请选择要删除的条目");
                    break;
                }
                // The collection list sends the JSON array and the purchase list sends the
                // comma-joined course IDs. This path passes false, while the long-press dialog
                // passes true.
                if ("我的收藏".equals(listType)) {
                    presenter.deleteCollections(false, scourceid);
                } else if ("我的购买".equals(listType)) {
                    presenter.deletePurchases(false, scourseids.toString());
                }
                break;
            case R.id.tv_reload:
                // The spinner is turned on by hand because this reload is not started by a pull
                // gesture; it requests the current page value.
                refreshCollection.setRefreshing(true);
                loadCollections();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoadError() {
        // The error panel replaces the list only when nothing is shown yet; with rows already
        // loaded, a failed load-more leaves them visible and just re-enables loading.
        if (collectionData.size() == 0) {
            collectionList.setVisibility(View.GONE);
            llLoadError.setVisibility(View.VISIBLE);
            ivLoadError.setImageResource(R.mipmap.not_network);
            tvReload.setText("重新加载");
            tvReload.setTextColor(this.getResources().getColor(R.color.orange));
            collectionEdit.setVisibility(View.GONE);
        }
        loadMoreEnabled = true;
        isLoading = false;
        refreshCollection.setRefreshing(false);
    }

    @Override
    public void showEmptyState() {
        // As with errors, the empty panel appears only when no rows are shown, and its message
        // depends on the list type.
        if (collectionData.size() == 0) {
            collectionList.setVisibility(View.GONE);
            llLoadError.setVisibility(View.VISIBLE);
            ivLoadError.setImageResource(R.drawable.nodata);
            if ("我的收藏".equals(listType)) {
                tvReload.setText("您还没有收藏记录哦");
            } else if ("我的购买".equals(listType)) {
                tvReload.setText("您还没有购买记录哦");
            }
            tvReload.setTextColor(this.getResources().getColor(R.color.gray));
            refreshCollection.setRefreshing(false);
            collectionEdit.setVisibility(View.GONE);
        }
        isLoading = false;
    }

    //编辑状态发生改变
    @Override
    public void updateEditMode() {
        if (adapter.editMode)//true编辑状态
        {
            collectionEdit.setText("取消");
            selectAll.setVisibility(View.VISIBLE);
        } else {
            // Leaving edit mode drops every selection, so a later edit session starts with nothing
            // ticked.
            for (int i = 0; i < collectionData.size(); i++) {
                collectionData.get(i).setFlag(false);
            }
            collectionEdit.setText("编辑");
            selectAll.setVisibility(View.GONE);
            adapter.setBeans(collectionData);
        }
    }

    @Override
    public void showCollections(ArrayList<CollectionBean> beans) {
        collectionEdit.setVisibility(View.VISIBLE);
        // A full load replaces the current rows, and each bean's flag is reset so no row starts
        // selected.
        collectionData.clear();
        for (int i = 0; i < beans.size(); i++) {
            llLoadError.setVisibility(View.GONE);
            collectionList.setVisibility(View.VISIBLE);
            CollectionBean bean = beans.get(i);
            bean.setFlag(false);
            collectionData.add(bean);
        }
        LogUtils.logDebug("收藏的列表大小", beans.size() + "--" + collectionData.size());
        // A new adapter and layout manager are built on each full load, so the item and long-click
        // listeners below are attached again each time. The adapter starts with beans, while later
        // updates pass collectionData through setBeans.
        adapter = new CollectionAdapter(beans, this);
        layoutManager = new LinearLayoutManager(this);
        collectionList.setLayoutManager(layoutManager);
        collectionList.setAdapter(adapter);
        // Removing before adding keeps a single divider, even though this method runs again on
        // every refresh.
        collectionList.removeItemDecoration(divider);
        collectionList.addItemDecoration(divider);
        adapter.setOnItemClickListener(new CollectionAdapter.OnItemClickListener() {
            //列表子项的点击事件
            @Override
            public void onItemClick(View view, int position) {
                // In edit mode, a tap toggles the row and recounts the flags to keep the
                // select-all box in step: 3 of 3 ticked checks it, and 2 of 3 unchecks it.
                if (adapter.editMode)//编辑状态
                {
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
                    checkBox.toggle();
                    collectionData.get(position).setFlag(checkBox.isChecked());
                    adapter.setBeans(collectionData);
                    adapter.notifyItemChanged(position);
                    selectedCount = 0;
                    for (int i = 0; i < collectionData.size(); i++) {
                        if (collectionData.get(i).isFlag()) {
                            selectedCount++;
                        }
                    }
                    checkBoxSelectAll.setChecked(selectedCount == collectionData.size() ? true : false);
                } else if (!"0".equals(collectionData.get(position).level) && !"2".equals(collectionData.get(position).level)) {//普通列表跳转
                    if ("1".equals(collectionData.get(position).level) || "3".equals(collectionData.get(position).level)) {
                        VideoSpageItem bean = new VideoSpageItem();
                        bean.setNid(collectionData.get(position).videoid);
                        bean.setClickcount(collectionData.get(position).clickcount);
                        bean.setVideourl(collectionData.get(position).videourl);
                        // The video page receives its data as a sticky event posted before it
                        // starts; because the event is sticky, it is still delivered if the page
                        // registers after the post.
                        EventBus.getDefault().postSticky(bean);//发送事件到页面
                        Intent intent = new Intent(getApplicationContext(), VideoDetailActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getApplicationContext(), HYVipDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("roomid", collectionData.get(position).roomId);
                    bundle.putString("courseId", collectionData.get(position).courseId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        //长按弹出删除对话框
        adapter.setOnItemLongClickListener(new CollectionAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // Long-press delete is offered only outside edit mode.
                if (!adapter.editMode)//弹出删除收藏
                    showDeleteDialog(position);
            }
        });
        // Once the first page is shown, the next load-more asks for page 2.
        page++;
        LogUtils.logDebug("获取收藏列表信息", page + "运行了");
        loadMoreEnabled = true;
        isLoading = false;
        refreshCollection.setRefreshing(false);
    }

    @Override
    public void appendCollections(ArrayList<CollectionBean> beans) {
        isLoading = false;
        // A null result is ignored.
        if (beans != null) {
            try {
                // The counts are taken before and after appending, so only the new range is passed
                // on. For example, 10 shown plus 10 new gives 10 and 10.
                int itemCount = adapter.getItemCount();//获取当前列表数量
                for (int i = 0; i < beans.size(); i++) {
                    collectionData.add(beans.get(i));
                }
                if (adapter != null) {
                    adapter.setBeans(collectionData);
                    int itemCountNew = adapter.getItemCount();//获取最新的数量
                    adapter.notifyItemRangeInserted(itemCount, itemCountNew - itemCount);//刷新数据
                }
                loadMoreEnabled = true;
                page++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDeleteSuccess() {
        // After a batch delete, the page leaves edit mode, drops the deleted rows and clears all
        // flags and the select-all box.
        adapter.editMode = false;
        updateRefreshState();
        // removeAll matches rows through each element's equals.
        collectionData.removeAll(selectedData);
        // The sum is computed before the string concatenation, so 8 remaining and 2 deleted logs
        // "10".
        LogUtils.logDebug("收藏集合大小", collectionData.size() + selectedList.size() + "");
        for (int i = 0; i < collectionData.size(); i++) {
            collectionData.get(i).setFlag(false);
        }
        checkBoxSelectAll.setChecked(false);
        selectedList.clear();
        adapter.setBeans(collectionData);
        collectionEdit.setText("编辑");
        adapter.notifyDataSetChanged();
        selectAll.setVisibility(View.GONE);
        // Once the list is empty, the next load starts again from the first page.
        if (collectionData.size() == 0)
            page = 1;
    }

    @Override
    public void onDeleteFailure() {
        ToastUtils.showToast(this, "删除失败：网络错误");
    }

    //加载收藏列表消息
    @Override
    public void loadCollections() {
        isLoading = true;
        if ("我的收藏".equals(listType)) {
            presenter.loadCollectionList("" + page);
        } else if ("我的购买".equals(listType)) {
            presenter.loadPurchaseList("" + page);
        }
    }

    //删除成功之后移除子项
    @Override
    public void removeDeletedItem() {
        // Removes the row picked in the long-press dialog. The range change afterwards rebinds the
        // remaining rows so their positions match the shifted list.
        collectionData.remove(deletePosition);
        adapter.setBeans(collectionData);
        adapter.notifyItemRemoved(deletePosition);
        adapter.notifyItemRangeChanged(0, collectionData.size());
        deleteDialog.dismiss();
    }

    //显示删除对话框
    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        final View view = LayoutInflater.from(this).inflate(R.layout.delete_collection, null);
        builder.setView(view);
        // show() both builds and displays the dialog; the reference is kept so removeDeletedItem
        // can dismiss it.
        deleteDialog = builder.show();
        View deleteCollection = view.findViewById(R.id.tv_delete_collection);
        deleteCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored only on confirm, so removeDeletedItem removes the row the
                // dialog was opened for.
                deletePosition = position;
                ArrayList<CollectBean> collectBeen = new ArrayList<>();
                CollectBean bean = new CollectBean();
                // Uses the same type and ID mapping as the batch delete, but for a single row; the
                // purchase list instead sends only that row's courseId.
                bean.scourceType = "4".equals(collectionData.get(position).courseType) ? "2" : "1";
                bean.scourceId = "4".equals(collectionData.get(position).courseType) ? collectionData.get(position).videoid : collectionData.get(position).courseId;
                collectBeen.add(bean);
                Gson gson = new Gson();
                String scourceid = gson.toJson(collectBeen);
                LogUtils.logDebug("删除收藏", scourceid);
                if ("我的收藏".equals(listType)) {
                    presenter.deleteCollections(true, scourceid);
                } else if ("我的购买".equals(listType)) {
                    presenter.deletePurchases(true, collectionData.get(position).courseId);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back leaves edit mode instead of closing the page. If the list is empty while in edit
        // mode, the press is consumed and nothing changes.
        if (adapter == null || !adapter.editMode)
            super.onBackPressed();
        else {
            if (collectionData.size() != 0) {
                adapter.editMode = !adapter.editMode;
                updateRefreshState();
                updateEditMode();
                adapter.notifyDataSetChanged();
            }
        }
    }
}
