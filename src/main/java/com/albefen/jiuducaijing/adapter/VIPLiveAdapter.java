/*
 * Fills each row of a list of UserHomepageInfoBean items with a nickname line, a cover image, a
 * buyer count, a title and a red price. Picasso loads the image at RGB_565 with hctp as
 * placeholder and error image, and the view is reset to hctp when no URL is given. The Context
 * argument is not stored; image loads use the base adapter's mContext. Text fields are plain
 * concatenations, so a buynum of 12 shows as "已购：12人".
 */
package com.albefen.jiuducaijing.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.UserHomepageInfoBean;
import com.squareup.picasso.Picasso;

public class VIPLiveAdapter extends BaseQuickAdapter<UserHomepageInfoBean, VIPLiveAdapter.ViewHolder> {
    public VIPLiveAdapter(Context context) {
        // The base adapter inflates vip_live_host for every row.
        super(R.layout.vip_live_host);
    }

    @Override
    protected void convert(ViewHolder viewHolder, UserHomepageInfoBean item) {
        // String concatenation turns a null nickname into "主讲：null".
        viewHolder.vipDescriptionGuess.setText("主讲：" + item.getNickname());
        // The literal text "null" counts as no URL, like an empty one. No request is made, and
        // vipIvGuess shows the placeholder.
        if (!TextUtils.isEmpty(item.getVipimgurl()) && !"null".equals(item.getVipimgurl())) {//图片
            Picasso.with(mContext)
                    .load(item.getVipimgurl())
                    .error(R.mipmap.hctp)
                    .placeholder(R.mipmap.hctp)
                    .config(Bitmap.Config.RGB_565)
                    .into(viewHolder.vipIvGuess);
        } else {
            // Cancelling stops an earlier load aimed at this recycled view from later covering the
            // placeholder.
            Picasso.with(mContext).cancelRequest(viewHolder.vipIvGuess);
            viewHolder.vipIvGuess.setImageResource(R.mipmap.hctp);
        }
        //已购人数
        viewHolder.vipTimesPlayGuess.setText("已购：" + item.getBuynum() + "人");
        //标题
        viewHolder.vipTitleGuess.setText(item.getViptitle());
        //价格
        viewHolder.vipTimesPlayMoney.setText(item.getVipprice());
        // Set on every bind, so the price shows as #be2632 whatever color a recycled view held
        // before.
        viewHolder.vipTimesPlayMoney.setTextColor(Color.parseColor("#be2632"));
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.vip_iv_guess)
        ImageView vipIvGuess;
        @BindView(R.id.vip_title_guess)
        TextView vipTitleGuess;
        @BindView(R.id.vip_description_guess)
        TextView vipDescriptionGuess;
        @BindView(R.id.vip_times_play_guess)
        TextView vipTimesPlayGuess;
        @BindView(R.id.vip_times_play_money)
        TextView vipTimesPlayMoney;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
