/*
 * Shows a column's article list, passed in as a parcelable list, with a control that flips the
 * list's order. Tapping an unpaid item opens the host activity's buy flow unless the adapter is in
 * free mode. showList swaps in a new list, turns free mode on and keeps whichever order the user
 * picked.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.userData.HYColumnDetailsActivity;
import com.albefen.jiuducaijing.adapter.ColumnDetailsAdapter;
import com.albefen.jiuducaijing.base.BaseFragment;
import com.albefen.jiuducaijing.bean.ColumnDetailsInfo;
import com.albefen.jiuducaijing.utils.WebNavigator;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 专栏界面
 */
public class HYColumnListFragment extends BaseFragment {

    public static final String ARG_DATA = "data";

    public static final String ARG_BUY_STATUS = "buyStatus";
    @BindView(R.id.sort_fl)
    FrameLayout mSortFl;
    @BindView(R.id.rv)
    RecyclerView mRv;
    private ColumnDetailsAdapter adapter;
    /**
     * True while the list is in the order it was received; each tap on the sort control flips it,
     * and showList reads it.
     */
    private boolean ascending = true;
    private ArrayList<ColumnDetailsInfo.ResultBean.ListBean> columnList;
    /**
     * Read from ARG_BUY_STATUS, defaulting to false when absent; it is only handed to the adapter.
     */
    private boolean buyStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_column_list;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        columnList = arguments.getParcelableArrayList(ARG_DATA);
        buyStatus = arguments.getBoolean(ARG_BUY_STATUS, false);
    }

    @Override
    protected void initViews() {
        initList();
    }

    private void initList() {
        adapter = new ColumnDetailsAdapter(buyStatus);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                ColumnDetailsInfo.ResultBean.ListBean item = adapter.getItem(position);

                // A tap goes to the buy flow only when the item's isPay is not "1" and free mode
                // is off. The host must be HYColumnDetailsActivity, and when the activity is null
                // the tap is ignored.
                if (!"1".equals(item.getIsPay()) && !adapter.getFreeMode()) {
                    HYColumnDetailsActivity activity = ((HYColumnDetailsActivity) getActivity());
                    if (activity != null) {
                        activity.onBuyClick();
                    }
                } else {
                    WebNavigator.openWebPageWithTitle(context, item.getH5_url_detail(), item.getTitle());
                }
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.setAdapter(adapter);
        mSortFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ascending = !ascending;
                // Reverses the adapter's list in place instead of sorting it, so the result
                // depends on the current order: [a, b, c] becomes [c, b, a].
                Collections.reverse(adapter.getData());
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setNewData(columnList);
    }

    /**
     * Needs initList to have built the adapter first. If the user reversed the list, the new list
     * is reversed too so the order stays the same: with ascending false, [a, b, c, d] is shown as
     * [d, c, b, a]. Note that the caller's list itself gets reversed.
     */
    public void showList(ArrayList<ColumnDetailsInfo.ResultBean.ListBean> resize) {
        adapter.setFreeMode(true);
        if (!ascending) {
            Collections.reverse(resize);
        }
        adapter.setNewData(resize);
    }
}
