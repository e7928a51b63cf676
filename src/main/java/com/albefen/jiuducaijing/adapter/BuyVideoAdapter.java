/*
 * Binds purchased videos to item_buy_video rows. Each row shows a cover image loaded by Picasso,
 * the video title and the teacher's nickname.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.BuyVideoBean;
import com.albefen.jiuducaijing.utils.TextViewUtils;
import com.squareup.picasso.Picasso;

public class BuyVideoAdapter extends BaseQuickAdapter<BuyVideoBean.ResultBean, BaseViewHolder> {

    public BuyVideoAdapter() {
        super(R.layout.item_buy_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyVideoBean.ResultBean item) {
        String imgUrl = item.getVideoPic();
        if (!TextUtils.isEmpty(imgUrl)) {
            // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, which halves cover
            // memory but drops alpha. When the URL is empty the default cover is shown instead.
            Picasso.with(mContext)
                    .load(imgUrl)
                    .config(Bitmap.Config.RGB_565)
                    .error(R.mipmap.hctp)
                    .into((ImageView) helper.getView(R.id.cover_img));
        } else {
            // Cancelling any pending load on this recycled ImageView stops an earlier row's
            // request from finishing later and replacing the default cover.
            Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.cover_img));
            helper.setImageResource(R.id.cover_img, R.mipmap.hctp);
        }

        // Both texts go through setTextOrEmpty, so missing values are handled by TextViewUtils and
        // not here.
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.title_tv), item.getVideoTitle());
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.teacher_name_tv), item.getNickName());
    }
}
