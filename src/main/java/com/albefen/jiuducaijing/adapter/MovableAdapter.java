package com.albefen.jiuducaijing.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.MovableListBean;
import com.squareup.picasso.Picasso;

public class MovableAdapter extends c_2<MovableListBean.ResultBean, e_2> {

    public MovableAdapter() {
        super(R.layout.item_movable_list);
    }

    @Override
    protected void a(e_2 viewHolder, MovableListBean.ResultBean item) {
        // An empty pic URL skips the load, so a recycled row keeps its previous image.
        if (!TextUtils.isEmpty(item.getPic())) {
            Picasso.with(p)
                    .load(item.getPic())
                    .error(R.mipmap.hcymo)
                    .placeholder(R.mipmap.hcymo)
                    .into((ImageView) viewHolder.e(R.id.movable_img));
        }
        // String concatenation turns a null start time into the text "null".
        viewHolder.a(R.id.movable_name, item.getTheme())
                .a(R.id.movable_time, "活动时间：" + item.getStarttime() + "开始");
        // A switch on a String throws NullPointerException when getStatus() is null. Only "1" gets
        // the join label in #ffbe2632 with the processing badge. Every other value gets the review
        // label in #ff999999 with the end badge.
        switch (item.getStatus()) {
            case "1":
                viewHolder.a(R.id.movable_participate, "立即参与");
                viewHolder.c(R.id.movable_participate, Color.parseColor("#ffbe2632"));
                viewHolder.b(R.id.movable_status, R.mipmap.movable_processing);
                break;
            default:
                viewHolder.a(R.id.movable_participate, "回顾活动");
                viewHolder.c(R.id.movable_participate, Color.parseColor("#ff999999"));
                viewHolder.b(R.id.movable_status, R.mipmap.movable_end);
                break;
        }
    }
}
