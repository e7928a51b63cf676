/*
 * Binds course rows with cover, title, speaker, start time and price, where course type "2" marks
 * an expired course. Expired rows show the end marker and hide the limit and buyer views. Other
 * rows show those views filled with restrictnum and buyNumber.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.VipBean;
import com.squareup.picasso.Picasso;

public class VipAdapter2 extends BaseQuickAdapter<VipBean.ResultBean, BaseViewHolder> {
    public VipAdapter2() {
        super(R.layout.my_vip_item);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, VipBean.ResultBean item) {
        if (!TextUtils.isEmpty(item.getCoverPic())) {
            // RGB_565 uses two bytes per pixel instead of four for ARGB_8888, at the cost of
            // transparency.
            Picasso.with(this.mContext)
                    .load(item.getCoverPic())
                    .config(Bitmap.Config.RGB_565)
                    .error(R.mipmap.notlogin)
                    .into((ImageView) viewHolder.getView(R.id.my_vip_img));
        } else {
            // Any pending load into this recycled view is cancelled first, so it cannot finish
            // after the fallback image is set.
            Picasso.with(this.mContext).cancelRequest((ImageView) viewHolder.getView(R.id.my_vip_img));
            viewHolder.setImageResource(R.id.my_vip_img, R.mipmap.notlogin);
        }
        viewHolder.setText(R.id.my_vip_titem, item.getTitle())
                .setText(R.id.my_vip_name, "主讲： " + item.getNickName())
                .setText(R.id.my_vip_time, "开课时间：" + item.getStartTime())
                .setText(R.id.my_vip_money, item.getPrice() + "钻");
        // Each branch sets visibility both ways, so a recycled row never keeps markers from the
        // other state.
        if ("2".equals(item.getCourseType())) { // 过期
            viewHolder.setVisible(R.id.tv_course_end, true)
                    .setVisible(R.id.ic_limit, false)
                    .setVisible(R.id.ic_buyedNum, false)
                    .setVisible(R.id.my_vip_purchasing, false)
                    .setVisible(R.id.my_vip_already, false);
        } else {
            viewHolder.setVisible(R.id.tv_course_end, false)
                    .setVisible(R.id.ic_limit, true)
                    .setVisible(R.id.ic_buyedNum, true)
                    .setVisible(R.id.my_vip_purchasing, true)
                    .setVisible(R.id.my_vip_already, true)
                    .setText(R.id.my_vip_purchasing, item.getRestrictnum() + "人")
                    .setText(R.id.my_vip_already, item.getBuyNumber() + "人");
        }
    }
}
