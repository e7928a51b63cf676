package com.albefen.jiuducaijing.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.VipBean;
import com.squareup.picasso.Picasso;

public class VipAdapter2 extends c_2<VipBean.ResultBean, e_2> {
    public VipAdapter2() {
        super(R.layout.my_vip_item);
    }

    @Override
    protected void a(e_2 viewHolder, VipBean.ResultBean item) {
        // Only a non-empty cover is loaded. RGB_565 uses two bytes per pixel instead of four and
        // drops alpha.
        if (!TextUtils.isEmpty(item.getCoverPic())) {
            Picasso.with(this.p)
                    .load(item.getCoverPic())
                    .config(Bitmap.Config.RGB_565)
                    .error(R.mipmap.notlogin)
                    .into((ImageView) viewHolder.e(R.id.my_vip_img));
        }
        // Null nickName, startTime or price show as "null" through string concatenation.
        viewHolder.a(R.id.my_vip_titem, item.getTitle())
                .a(R.id.my_vip_name, "主讲： " + item.getNickName())
                .a(R.id.my_vip_time, "开课时间：" + item.getStartTime())
                .a(R.id.my_vip_money, item.getPrice() + "钻");
        // courseType "2" passes true for the end marker and false for the limit and buyer fields.
        // Every other value, null included, flips all five and fills both counts.
        if ("2".equals(item.getCourseType())) { // 过期
            viewHolder.b(R.id.tv_course_end, true)
                    .b(R.id.ic_limit, false)
                    .b(R.id.ic_buyedNum, false)
                    .b(R.id.my_vip_purchasing, false)
                    .b(R.id.my_vip_already, false);
        } else {
            viewHolder.b(R.id.tv_course_end, false)
                    .b(R.id.ic_limit, true)
                    .b(R.id.ic_buyedNum, true)
                    .b(R.id.my_vip_purchasing, true)
                    .b(R.id.my_vip_already, true)
                    .a(R.id.my_vip_purchasing, item.getRestrictnum() + "人")
                    .a(R.id.my_vip_already, item.getBuyNumber() + "人");
        }
    }
}
