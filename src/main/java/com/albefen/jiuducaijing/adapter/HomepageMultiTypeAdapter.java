/*
 * Shows a user's homepage feed, mixing articles, videos and paid live courses in one list. Each
 * item's type picks its row layout through addItemType, and convert switches on the holder's view
 * type to fill that layout. Images load through Picasso with RGB_565 bitmaps and the hctp drawable
 * as placeholder and error image. A missing image URL cancels any pending request on the view
 * before the fallback is set.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.UserHomepageInfoBean;
import com.squareup.picasso.Picasso;

/**
 * 用户主页多type的recyclerview adapter
 */
public class HomepageMultiTypeAdapter extends BaseMultiItemQuickAdapter<UserHomepageInfoBean, BaseViewHolder> {
    /**
     * Starts with no data; items are supplied later through the adapter's data methods.
     */
    public HomepageMultiTypeAdapter() {
        super(null);
        // Each type constant is bound to its layout here, and convert must read the matching view
        // ids for each type.
        addItemType(UserHomepageInfoBean.PERSONAL_CENTER_ARTICLE, R.layout.article_host);
        addItemType(UserHomepageInfoBean.PERSONAL_CENTER_VIDEO, R.layout.video_adapter_guess);
        addItemType(UserHomepageInfoBean.PERSONAL_CENTER_LIVE, R.layout.vip_live_host);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomepageInfoBean item) {
        // Switches on the holder's view type, so each case reads only the fields that belong to
        // its item kind.
        switch (helper.getItemViewType()) {
            case UserHomepageInfoBean.PERSONAL_CENTER_ARTICLE:
                helper.setText(R.id.circle_name, item.getArttitle())
                        .setText(R.id.title, item.getArtinfo())
                        .setText(R.id.tv_examine_state, item.getCreatetime());
                // Both an empty URL and the literal string "null" count as no image.
                if (!TextUtils.isEmpty(item.getArtimgurl()) && !"null".equals(item.getArtimgurl())) {
                    Picasso.with(mContext)
                            .load(item.getArtimgurl())
                            .error(R.mipmap.hctp)
                            .placeholder(R.mipmap.hctp)
                            .config(Bitmap.Config.RGB_565)
                            .into((ImageView) helper.getView(R.id.iv_circle_img));
                } else {
                    ImageView circleImg = helper.getView(R.id.iv_circle_img);
                    // Cancelling first stops an older request for the recycled view from finishing
                    // later and replacing the fallback image.
                    Picasso.with(mContext).cancelRequest(circleImg);
                    circleImg.setImageResource(R.mipmap.hctp);
                }
                break;
            case UserHomepageInfoBean.PERSONAL_CENTER_VIDEO:
                // Keeps the first 10 characters, e.g. "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd";
                // a null value or one shorter than 10 characters throws here.
                String substring = item.getCreatetime().substring(0, 10);
                helper.setText(R.id.title_guess, item.getVideotitle())
                        .setText(R.id.times_play_guess, substring)
                        .setText(R.id.times_videoclicknum, item.getVideoclicknum());
                if (!TextUtils.isEmpty(item.getVideoimgurl()) && !"null".equals(item.getVideoimgurl())) {
                    Picasso.with(mContext)
                            .load(item.getVideoimgurl())
                            .error(R.mipmap.hctp)
                            .placeholder(R.mipmap.hctp)
                            .config(Bitmap.Config.RGB_565)
                            .into((ImageView) helper.getView(R.id.iv_guess));
                } else {
                    ImageView guessImg = helper.getView(R.id.iv_guess);
                    Picasso.with(mContext).cancelRequest(guessImg);
                    guessImg.setImageResource(R.mipmap.hctp);
                }
                break;
            case UserHomepageInfoBean.PERSONAL_CENTER_LIVE:
                // The lecturer and buyer count get fixed prefixes, e.g. a buy count of 12 shows
                // "已购：12人".
                helper.setText(R.id.vip_description_guess, "主讲：" + item.getNickname())
                        .setText(R.id.vip_times_play_guess, "已购：" + item.getBuynum() + "人")
                        .setText(R.id.vip_title_guess, item.getViptitle())
                        .setText(R.id.vip_times_play_money, item.getVipprice())
                        .setTextColor(R.id.vip_times_play_money, Color.parseColor("#be2632"));
                if (!TextUtils.isEmpty(item.getVipimgurl()) && !"null".equals(item.getVipimgurl())) {
                    Picasso.with(mContext)
                            .load(item.getVipimgurl())
                            .error(R.mipmap.hctp)
                            .placeholder(R.mipmap.hctp)
                            .config(Bitmap.Config.RGB_565)
                            .into((ImageView) helper.getView(R.id.vip_iv_guess));
                } else {
                    ImageView vipImg = helper.getView(R.id.vip_iv_guess);
                    Picasso.with(mContext).cancelRequest(vipImg);
                    vipImg.setImageResource(R.mipmap.hctp);
                }
                break;
            // A view type with no case binds nothing.
            default:
                break;
        }
    }
}
