/*
 * Binds course rows with title, speaker, time text, seat limit, buyer count, and either a price or
 * a bought mark depending on whether the course is bought. It also records each holder it binds,
 * so onItemAction can later rewrite the time text of bound rows whose course type is "1" from the
 * current item data.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.CourseListBean;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.TextViewUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseListBean.ResultBean.CourseBean, BaseViewHolder> implements ItemActionListener {

    /**
     * isBuy value meaning the course is already bought, which hides the price and shows the bought
     * mark.
     */
    public static final String PAID_FLAG = "1";

    private List<BaseViewHolder> holders = new ArrayList<>();


    public CourseAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CourseListBean.ResultBean.CourseBean item) {

        // Each holder is stored once, and this list is what onItemAction walks.
        if (!holders.contains(viewHolder)) holders.add(viewHolder);

        viewHolder.setText(R.id.tv_teacher_name, "主讲：" + item.getNickName());

        viewHolder.setText(R.id.tv_title, item.getTitle())

                .setText(R.id.tv_timer_content, item.getFinaltime())

                .setText(R.id.tv_limit, item.restrictnum + "人")

                .setVisible(R.id.xg_yg, true)

                .setGone(R.id.tv_price, !item.getIsBuy().equals(PAID_FLAG))

                .setGone(R.id.tv_isBuy, item.getIsBuy().equals(PAID_FLAG));

        TextViewUtils.setTextOrEmpty(viewHolder.getView(R.id.tv_buyedNum), item.getBuyNumber() + "人");


        if (!item.getIsBuy().equals(PAID_FLAG)) {
            viewHolder.setText(R.id.tv_price, item.getPrice() + "钻");
        }

        // Hides the ended marker first, so a recycled row that last showed a type "3" course does
        // not keep it.
        viewHolder.setGone(R.id.tv_course_end, false);
        // Type "0" replaces the time with a started label, and type "3" replaces it with an
        // expired label, shows the ended marker and hides the limit view. Other types keep the
        // final time set above.
        if ("0".equals(item.getCourseType())) {
            viewHolder.setText(R.id.tv_timer_content, "已开播");
        } else if ("3".equals(item.getCourseType())) {
            viewHolder.setVisible(R.id.tv_course_end, true);
            viewHolder.setText(R.id.tv_timer_content, "已过期");
            viewHolder.setGone(R.id.xg_yg, false);
        }


        if (!TextUtils.isEmpty(item.getCoverPic()))
            Picasso.with(mContext)
                    .load(item.getCoverPic())
                    .placeholder(R.mipmap.hcymo)
                    .error(R.mipmap.hcymo)
                    .into((ImageView) viewHolder.getView(R.id.iv_cover_course));

    }

    @Override
    public void onItemAction() {
        for (BaseViewHolder holder : holders) {
            LogUtils.logVerbose("Position()", holder.getPosition() + "");
            // A position of -1 means the holder is not bound to an adapter row right now, so it is
            // skipped.
            if (holder.getPosition() != -1 && mData.get(holder.getPosition()).getCourseType().equals("1")) {
                holder.setText(R.id.tv_timer_content, mData.get(holder.getPosition()).getFinaltime());
            }
        }
    }
}
