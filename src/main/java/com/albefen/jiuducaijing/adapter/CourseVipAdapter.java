package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.CourseListBean;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.squareup.picasso.Picasso;

/**
 * Binds one paid course row, with the keyword highlighted in the title.
 */
public class CourseVipAdapter extends c_2<CourseListBean.ResultBean.CourseBean, e_2> {
    String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public CourseVipAdapter(){
        super(R.layout.financial_circle_vip_item);

    }
    @Override
    protected void a(e_2 helper, CourseListBean.ResultBean.CourseBean item) {
        if (helper.getPosition() < r().size() - 1) {
            helper.a(R.id.bottom_dividing_line, true);
        } else {
            helper.a(R.id.bottom_dividing_line, false);
        }
        // Labels get fixed Chinese prefixes and suffixes, so a buy count of 12 shows "已购：12人".
        helper.a(R.id.vip_teacher_name,"主讲："+item.getNickName())
                .a(R.id.vip_purchasers,"已购："+item.getBuyNumber()+"人")
                .a(R.id.vip_price,item.getPrice());


        SpanUtils.highlightKeyword((TextView) helper.e(R.id.vip_title), item.getTitle(), keyword, "#ffbe2632");



        // The literal text "null" is treated like a missing cover, so no load is started for it.
        if (!TextUtils.isEmpty(item.getCoverPic())&&!"null".equals(item.getCoverPic())){
            Picasso.with(p).load(item.getCoverPic()).error(R.mipmap.hctp).placeholder(R.mipmap.hctp).into((ImageView) helper.e(R.id.vip_cover));
        }
    }
}
