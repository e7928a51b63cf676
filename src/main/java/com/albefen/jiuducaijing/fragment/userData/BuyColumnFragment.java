/*
 * Shows the user's purchased columns as a paged, refreshable list on top of ARefreshBaseFragment.
 * The base class asks this fragment for a presenter, an adapter and a layout, then calls loadData
 * with its current pageIndex, and the fragment hands that page to BuyColumnPresenter. Tapping a
 * row opens HYColumnDetailsActivity for that column.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.userData.HYColumnDetailsActivity;
import com.albefen.jiuducaijing.adapter.BuyColumnAdapter;
import com.albefen.jiuducaijing.base.ARefreshBaseFragment;
import com.albefen.jiuducaijing.bean.BuyColumnBean;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.BuyColumnPresenter;

public class BuyColumnFragment extends ARefreshBaseFragment {

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected com.chad.library.adapter.base.BaseQuickAdapter createAdapter() {
        return newAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }

    /**
     * Rows are BuyColumnBean.ResultBean items, and the column's specialId goes to the details
     * screen under the key "sid".
     */
    @Override
    protected void onItemClick(View view, int position) {
        Intent intent = new Intent(context, HYColumnDetailsActivity.class);
        intent.putExtra("sid", ((BuyColumnBean.ResultBean) getItem(position)).specialId);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy_column;
    }

    /**
     * The page number is sent to the presenter as a string, so pageIndex 2 becomes "2".
     */
    @Override
    protected void loadData() {
        ((BuyColumnPresenter) presenter).loadBuyColumn(pageIndex + "");
    }

    @Override
    protected int getEmptyImageRes() {
        return R.mipmap.zwhd;
    }

    protected BuyColumnAdapter newAdapter() {
        return new BuyColumnAdapter();
    }

    /**
     * Returns a new presenter with this fragment as its view; it does not itself assign the
     * presenter field that loadData casts.
     */
    protected BuyColumnPresenter newPresenter() {
        return new BuyColumnPresenter(this, context);
    }

}
