/*
 * Lists the user's purchased videos in a paged, refreshable list. ARefreshBaseFragment supplies
 * pageIndex and calls loadData, which asks BuyVideoPresenter for that page, and BuyVideoAdapter
 * renders the rows. Tapping a row opens HYVideoDetailActivity with the video's id and cover
 * picture.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.course.HYVideoDetailActivity;
import com.albefen.jiuducaijing.adapter.BuyVideoAdapter;
import com.albefen.jiuducaijing.base.ARefreshBaseFragment;
import com.albefen.jiuducaijing.bean.BuyVideoBean;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.BuyVideoPresenter;

public class BuyVideoFragment extends ARefreshBaseFragment {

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
     * Items are BuyVideoBean.ResultBean. The id travels as "nid" and the picture as "videoPic" in
     * one Bundle, so the detail screen receives both.
     */
    @Override
    protected void onItemClick(View view, int position) {
        Intent intent = new Intent(context, HYVideoDetailActivity.class);
        Bundle bundle = new Bundle();
        BuyVideoBean.ResultBean resultBean = (BuyVideoBean.ResultBean) getItem(position);
        bundle.putString("nid", resultBean.getVideoId());
        bundle.putString("videoPic", resultBean.getVideoPic());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Requests the current page, with pageIndex turned into a string, so 3 becomes "3".
     */
    @Override
    protected void loadData() {
        ((BuyVideoPresenter) presenter).loadBuyVideo(pageIndex + "");
    }

    @Override
    protected int getEmptyImageRes() {
        return R.mipmap.zwhd;
    }

    protected BuyVideoAdapter newAdapter() {
        return new BuyVideoAdapter();
    }

    /**
     * Stores the new presenter in the inherited presenter field as well as returning it, so the
     * cast in loadData acts on this same instance.
     */
    protected BuyVideoPresenter newPresenter() {
        return (BuyVideoPresenter) (presenter = new BuyVideoPresenter(this, context));
    }

}
