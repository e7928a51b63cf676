/*
 * Binds course entries into rows showing lecturer, buyer count, price, a title with the search
 * keyword colored, and a cover image. The keyword given to setKeyword takes effect on the next
 * bind.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.CourseListBean;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.squareup.picasso.Picasso;

public class CourseVipAdapter extends BaseQuickAdapter<CourseListBean.ResultBean.CourseBean, BaseViewHolder> {
    String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public CourseVipAdapter(){
        super(R.layout.financial_circle_vip_item);

    }
    @Override
    protected void convert(BaseViewHolder helper, CourseListBean.ResultBean.CourseBean item) {
        // The divider shows under every row but the last. With three items, positions 0 and 1 show
        // it and position 2 hides it.
        if (helper.getPosition() < getData().size() - 1) {
            helper.setGone(R.id.bottom_dividing_line, true);
        } else {
            helper.setGone(R.id.bottom_dividing_line, false);
        }
        helper.setText(R.id.vip_teacher_name, "主讲："+item.getNickName())
                .setText(R.id.vip_purchasers, "已购："+item.getBuyNumber()+"人")
                .setText(R.id.vip_price, item.getPrice());


        SpanUtils.setColorForMatches((TextView) helper.getView(R.id.vip_title), item.getTitle(), keyword, "#ffbe2632");



        // A literal "null" string is treated like an empty URL. Cancelling first stops a pending
        // load for the row's previous item from replacing the placeholder in this recycled view.
        if (!TextUtils.isEmpty(item.getCoverPic())&&!"null".equals(item.getCoverPic())){
            Picasso.with(mContext).load(item.getCoverPic()).error(R.mipmap.hctp).placeholder(R.mipmap.hctp).into((ImageView) helper.getView(R.id.vip_cover));
        } else {
            Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.vip_cover));
            helper.setImageResource(R.id.vip_cover, R.mipmap.hctp);
        }
    }
}
