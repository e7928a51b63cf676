/*
 * Binds featured host entries into layout_big_coffee_item cards, each half the screen wide,
 * showing nickname, fan count, introduction, up to two labels and a circular avatar loaded by
 * Picasso.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.bean.AppHomepage;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Cat: BigCoffeeAdapter
 */
public class BigCoffeeAdapter extends BaseQuickAdapter<AppHomepage.ResultBean.DakaListBean, BaseViewHolder> {
    public BigCoffeeAdapter() {
        super(R.layout.layout_big_coffee_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppHomepage.ResultBean.DakaListBean dakaListBean) {
        View view = holder.itemView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The width is reset on every bind to half of HYApplication.screenWidth, so two cards fit
        // across the screen whatever width the layout declares.
        layoutParams.width = HYApplication.screenWidth / 2;
        view.setLayoutParams(layoutParams);
        holder.setText(R.id.big_coffee_name, dakaListBean.getNickname())
                .setText(R.id.big_coffee_fans, "粉丝" + dakaListBean.getFocusnum())
                .setText(R.id.big_coffee_introduction, "简介：" + dakaListBean.getRdescription());
        // Two or more labels show the first two, one label shows it alone, and none hides both;
        // for example, three labels show only the first two. setVisible(false) makes a label
        // INVISIBLE, so it keeps its space.
        if (dakaListBean.getLabel().size() >= 2) {
            holder.setText(R.id.big_coffee_label_one, dakaListBean.getLabel().get(0))
                    .setText(R.id.big_coffee_label_two, dakaListBean.getLabel().get(1));
            holder.setVisible(R.id.big_coffee_label_one, true);
            holder.setVisible(R.id.big_coffee_label_two, true);

        } else if (dakaListBean.getLabel().size() >= 1) {
            holder.setText(R.id.big_coffee_label_one, dakaListBean.getLabel().get(0));
            holder.setVisible(R.id.big_coffee_label_one, true);
            holder.setVisible(R.id.big_coffee_label_two, false);
        } else {
            holder.setVisible(R.id.big_coffee_label_one, false);
            holder.setVisible(R.id.big_coffee_label_two, false);

        }
        if (!TextUtils.isEmpty(dakaListBean.getHeadimage())) {
            Picasso.with(mContext).load(dakaListBean.getHeadimage()).error(R.mipmap.notlogin).into((CircleImageView) holder.getView(R.id.big_coffee_header));
        } else {
            // Cancelling the pending Picasso request stops a recycled card's earlier load from
            // replacing the default image.
            Picasso.with(mContext).cancelRequest((CircleImageView) holder.getView(R.id.big_coffee_header));
            holder.setImageResource(R.id.big_coffee_header, R.mipmap.notlogin);
        }

    }
}
