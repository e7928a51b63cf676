/*
 * Binds activity rows with a cover picture, theme, start time, and a participate label whose text,
 * colour and status image depend on the status. Status "1" gets the join label, one colour and the
 * processing image, and every other status value gets the review label, a grey-toned colour and
 * the ended image.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.MovableListBean;
import com.squareup.picasso.Picasso;

public class MovableAdapter extends BaseQuickAdapter<MovableListBean.ResultBean, BaseViewHolder> {

    public MovableAdapter() {
        super(R.layout.item_movable_list);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MovableListBean.ResultBean item) {
        // Cover loading is skipped for an empty URL, and the same image serves as placeholder and
        // error image.
        if (!TextUtils.isEmpty(item.getPic())) {
            Picasso.with(mContext)
                    .load(item.getPic())
                    .error(R.mipmap.hcymo)
                    .placeholder(R.mipmap.hcymo)
                    .into((ImageView) viewHolder.getView(R.id.movable_img));
        }
        viewHolder.setText(R.id.movable_name, item.getTheme())
                .setText(R.id.movable_time, "活动时间：" + item.getStarttime() + "开始");
        // This is a switch on a String, so getStatus must not return null, since switching on a
        // null String throws NullPointerException.
        switch (item.getStatus()) {
            case "1":
                viewHolder.setText(R.id.movable_participate, "立即参与");
                viewHolder.setTextColor(R.id.movable_participate, Color.parseColor("#ffbe2632"));
                viewHolder.setImageResource(R.id.movable_status, R.mipmap.movable_processing);
                break;
            default:
                viewHolder.setText(R.id.movable_participate, "回顾活动");
                viewHolder.setTextColor(R.id.movable_participate, Color.parseColor("#ff999999"));
                viewHolder.setImageResource(R.id.movable_status, R.mipmap.movable_end);
                break;
        }
    }
}
