/*
 * Binds each UserHomepageInfoBean to one item_anchor_anchor_view row in a BaseQuickAdapter list.
 * Text fields pass through InputFilters.filterText, the category label and cover image are shown
 * or collapsed depending on whether their values exist, and head and cover images load through
 * Picasso. The praise icon and count color follow the item's like state, and taps on the praise
 * area go to whatever child-click listener the host sets on the adapter.
 */
package com.albefen.jiuducaijing.live.fragment;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.bean.UserHomepageInfoBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FinancialCircleAdapter extends BaseQuickAdapter<UserHomepageInfoBean, FinancialCircleAdapter.AnchorViewHolder> {


    public FinancialCircleAdapter(@Nullable List<UserHomepageInfoBean> data) {
        super(R.layout.item_anchor_anchor_view, data);
    }

    public class AnchorViewHolder extends BaseViewHolder{

        public AnchorViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected void convert(AnchorViewHolder helper, UserHomepageInfoBean item) {
        // Share, comment and praise counts are set as they come, without the filterText pass the
        // four text fields above get.
        helper.setText(R.id.financial_circle_view_name,InputFilters.filterText(item.getNickname()))
                .setText(R.id.financial_circle_view_title, InputFilters.filterText(item.getArttitle()))
                .setText(R.id.financial_circle_view_content,InputFilters.filterText(item.getArtinfo()))
                .setText(R.id.financial_circle_view_time, InputFilters.filterText(item.getCreatetime()))
                .setText(R.id.financial_circle_view_share, item.getShareNum())
                .setText(R.id.financial_circle_view_comment, item.getCommentNum())
                .setText(R.id.financial_circle_view_praise, item.getAgreenNum());
        // In BaseViewHolder, setGone(id, true) makes the view visible and false sets it GONE, so a
        // row with no category name collapses the label instead of keeping a recycled row's text.
        if (!TextUtils.isEmpty(item.getClassifyName())){
            helper.setGone(R.id.financial_circle_view_label, true);
            helper.setText(R.id.financial_circle_view_label,InputFilters.filterText(item.getClassifyName()));
        }else {
            helper.setGone(R.id.financial_circle_view_label, false);
        }
        // A literal "null" string counts as empty here, so Picasso is never asked to load it. The
        // same hctp drawable serves as placeholder and error image, and RGB_565 decodes at two
        // bytes per pixel with no alpha.
        if (!TextUtils.isEmpty(item.getHeadimage())&&!"null".equals(item.getHeadimage())){
            Picasso.with(mContext).load(item.getHeadimage()).error(R.mipmap.hctp)
                    .placeholder(R.mipmap.hctp).config(Bitmap.Config.RGB_565)
                    .into((ImageView) helper.getView(R.id.financial_circle_view_headerimg));
        }
        if (!TextUtils.isEmpty(item.getArtimgurl())&&!"null".equals(item.getArtimgurl())){
            helper.setGone(R.id.financial_circle_view_cover, true);
            Picasso.with(mContext).load(item.getArtimgurl()).error(R.mipmap.hctp)
                    .placeholder(R.mipmap.hctp).config(Bitmap.Config.RGB_565)
                    .into((ImageView) helper.getView(R.id.financial_circle_view_cover));
        }else {
            helper.setGone(R.id.financial_circle_view_cover, false);
        }
        // Only "1" (point_praise icon, main_color text) and "-1" (cancel_praise icon, text_154
        // text) are handled; any other value leaves the icon and color the row already had.
        switch (item.getIsLike()){
            case "1":
                Picasso.with(mContext).load(R.mipmap.point_praise)
                        .into((ImageView) helper.getView(R.id.financial_circle_view_praise_img));
                helper.setTextColor(R.id.financial_circle_view_praise, mContext.getResources().getColor(R.color.main_color));
                break;
            case "-1":
                Picasso.with(mContext).load(R.mipmap.cancel_praise)
                        .into((ImageView) helper.getView(R.id.financial_circle_view_praise_img));
                helper.setTextColor(R.id.financial_circle_view_praise, mContext.getResources().getColor(R.color.text_154));
                break;
        }
        // Registering the child click sends praise taps to the adapter's item-child click
        // listener; this method itself never changes the like state.
        helper.addOnClickListener(R.id.ll_item_praise);
    }

}
