package com.albefen.jiuducaijing.adapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.CourseListBean;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.TextViewUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends c_2<CourseListBean.ResultBean.CourseBean, e_2> implements ItemActionListener {

    public static final String PAID_FLAG = "1";

    /**
     * Every holder ever bound is kept so onItemAction can update timer text without a rebind. The
     * list never shrinks.
     */
    private List<e_2> holders = new ArrayList<>();


    public CourseAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void a(e_2 viewHolder, CourseListBean.ResultBean.CourseBean item) {

        // The contains check stops a rebound holder from being added twice.
        if (!holders.contains(viewHolder)) holders.add(viewHolder);

        viewHolder.a(R.id.tv_teacher_name, "主讲：" + item.getNickName());

        viewHolder.a(R.id.tv_title, item.getTitle())

                .a(R.id.tv_timer_content, item.getFinaltime())

                .a(R.id.tv_limit, item.restrictnum + "人")

                .b(R.id.xg_yg, true)

                .a(R.id.tv_price, !item.getIsBuy().equals(PAID_FLAG))

                .a(R.id.tv_isBuy, item.getIsBuy().equals(PAID_FLAG));

        TextViewUtils.setTextOrEmpty(viewHolder.e(R.id.tv_buyedNum), item.getBuyNumber() + "人");


        // Price text is written only for unpaid courses.
        if (!item.getIsBuy().equals(PAID_FLAG)) {
            viewHolder.a(R.id.tv_price, item.getPrice() + "钻");
        }

        // Reset on every bind so a recycled row does not keep an old end marker. "0" replaces the
        // timer with 已开播, "3" with 已过期. Other types keep finaltime.
        viewHolder.a(R.id.tv_course_end, false);
        if ("0".equals(item.getCourseType())) {
            viewHolder.a(R.id.tv_timer_content, "已开播");
        } else if ("3".equals(item.getCourseType())) {
            viewHolder.b(R.id.tv_course_end, true);
            viewHolder.a(R.id.tv_timer_content, "已过期");
            viewHolder.a(R.id.xg_yg, false);
        }


        if (!TextUtils.isEmpty(item.getCoverPic()))
            Picasso.with(p)
                    .load(item.getCoverPic())
                    .placeholder(R.mipmap.hcymo)
                    .error(R.mipmap.hcymo)
                    .into((ImageView) viewHolder.e(R.id.iv_cover_course));

    }

    /**
     * Resets the timer text from getFinaltime() only for held rows that have a position other than
     * -1 and courseType "1".
     */
    @Override
    public void onItemAction() {
        for (e_2 holder : holders) {
            LogUtils.logVerbose("Position()", holder.getPosition() + "");
            if (holder.getPosition() != -1 && s.get(holder.getPosition()).getCourseType().equals("1")) {
                holder.a(R.id.tv_timer_content, s.get(holder.getPosition()).getFinaltime());
            }
        }
    }
}
