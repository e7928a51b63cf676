/*
 * Binds each column entry of a user homepage into a list row. Text fields go through
 * InputFilters.filterText, a pay flag picks the price label and whether the read count shows, and
 * the cover loads with Glide. Tapping the row opens HYColumnDetailsActivity for that column.
 */
package com.albefen.jiuducaijing.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.activity.userData.HYColumnDetailsActivity;
import com.albefen.jiuducaijing.bean.UserHomepageInfoBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 个人主页专栏的适配器
 */

public class HomepageColumnAdapter extends BaseQuickAdapter<UserHomepageInfoBean, HomepageColumnAdapter.ColumnViewHolder> {


    public HomepageColumnAdapter(@Nullable List<UserHomepageInfoBean> data) {
        super(R.layout.item_homepage_column, data);
    }

    @Override
    protected void convert(ColumnViewHolder helper, final UserHomepageInfoBean item) {

        helper.setText(R.id.tv_title, InputFilters.filterText(item.getTitle()))
                .setText(R.id.tv_read_count, InputFilters.filterText(item.getBuyNum()))
                .setText(R.id.tv_nper, InputFilters.filterText(item.getNoNum()))
                .setText(R.id.tv_intro, InputFilters.filterText(item.getInfo()));

        // Only the exact string "0" selects the paid label with the read count visible (setGone
        // with true makes a view visible). Any other value, null included, takes the free branch
        // and hides the read count.
        if ("0".equals(item.getIsPay())) {
            helper.setText(R.id.tv_toll, "付费");
            helper.setGone(R.id.tv_read_count, true);
        } else {
            helper.setText(R.id.tv_toll, "免费");
            helper.setGone(R.id.tv_read_count, false);
        }

        // The same drawable serves as placeholder and error image, and dontAnimate shows the
        // loaded cover without a transition.
        Glide.with(mContext)
                .load(item.getImgurl())
                .placeholder(R.mipmap.hcymo)
                .error(R.mipmap.hcymo)
                .dontAnimate()
                .into((RoundedImageView) helper.getView(R.id.riv_title));

        // The listener is set again on every bind, so a recycled row always opens the column it
        // currently shows; the id is passed under the key "sid".
        helper.getView(R.id.rl_main).setOnClickListener(view -> {
            Intent intent = new Intent(mContext, HYColumnDetailsActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("sid", item.getSpecialId());
            intent.putExtras(mBundle);
            mContext.startActivity(intent);
        });
    }

    class ColumnViewHolder extends BaseViewHolder {

        public ColumnViewHolder(View view) {
            super(view);
        }
    }


}
