/*
 * Lists the user's purchased VIP courses as a paged, refreshable list. ARefreshBaseFragment calls
 * loadData with its pageIndex, VipListPresenter fetches that page, and VipAdapter2 draws the rows.
 * A tap opens HYVipDetailsActivity for the chosen course.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.adapter.VipAdapter2;
import com.albefen.jiuducaijing.base.ARefreshBaseFragment;
import com.albefen.jiuducaijing.bean.VipBean;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.VipListPresenter;
import com.albefen.jiuducaijing.utils.LogUtils;

public class BuyVipFragment extends ARefreshBaseFragment {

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
     * Rows are VipBean.ResultBean. Their courseId is logged under the tag "HYUserBuyActivity" and
     * passed on under the key "courseId". The intent is built from activity rather than context.
     */
    @Override
    protected void onItemClick(View view, int position) {
        VipBean.ResultBean resultBean = (VipBean.ResultBean) getItem(position);
        Intent intent = new Intent(activity, HYVipDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("courseId", resultBean.getCourseId());
        LogUtils.logInfo("HYUserBuyActivity", resultBean.getCourseId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Sends the page number as a string, so pageIndex 1 becomes "1".
     */
    @Override
    protected void loadData() {
        ((VipListPresenter) presenter).loadVipList(pageIndex + "");
    }

    @Override
    protected int getEmptyImageRes() {
        return R.mipmap.zwhd;
    }

    protected VipAdapter2 newAdapter() {
        return new VipAdapter2();
    }

    /**
     * Assigns the inherited presenter field before returning it, so loadData's cast to
     * VipListPresenter acts on this instance.
     */
    protected VipListPresenter newPresenter() {
        return (VipListPresenter) (presenter = new VipListPresenter(this, context));
    }

}
