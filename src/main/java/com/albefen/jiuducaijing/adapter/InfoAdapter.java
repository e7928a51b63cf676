/*
 * Binds homepage section entries to article rows with a title, a caption, an optional thumbnail
 * and a divider line. convert chooses the thumbnail's visibility from the URL and the divider's
 * visibility from the row's adapter position.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HomepageBean;

public class InfoAdapter extends BaseQuickAdapter<HomepageBean.ResultBean.ModuleDataListBean.sectionData, BaseViewHolder> {

    public InfoAdapter() {
        super(R.layout.item_hp_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageBean.ResultBean.ModuleDataListBean.sectionData item) {
        helper.setText(R.id.find_view_content, item.getTitle());
        // The caption joins author nickname, publish time and category, e.g. "Ann • 09:00 •
        // Stocks".
        helper.setText(R.id.find_view_source, item.getNickname() + " • " + item.getPublishTime() + " • " + item.getClassifyName());
        if (!TextUtils.isEmpty(item.getThumbnail())) {
            Glide.with(mContext)
                    .load(item.getThumbnail())
                    .placeholder(R.mipmap.hctp)
                    .centerCrop()
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.find_view_iv));
            // BaseViewHolder.setGone(id, true) makes the view VISIBLE and false makes it GONE, so
            // the thumbnail shows only when a URL exists.
            helper.setGone(R.id.find_view_iv, true);
        } else {
            helper.setGone(R.id.find_view_iv, false);
        }
        // Position 0 hides the divider, so no line is drawn above the first row; every later row
        // shows one.
        int adapterPosition = helper.getAdapterPosition();
        if(0 == adapterPosition){
            helper.setGone(R.id.line_view,false);
        }else {
            helper.setGone(R.id.line_view,true);
        }

    }
}
