package com.albefen.jiuducaijing.live.fragment;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.UserHomepageInfoBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Binds each UserHomepageInfoBean to one row built from item_anchor_anchor_view, held in an
 * AnchorViewHolder.
 */
public class FinancialCircleAdapter extends c_2<UserHomepageInfoBean, FinancialCircleAdapter.AnchorViewHolder> {


    /**
     * The list may be null, as the annotation allows, and is passed unchanged to the superclass
     * together with the row layout.
     */
    public FinancialCircleAdapter(@Nullable List<UserHomepageInfoBean> data) {
        super(R.layout.item_anchor_anchor_view, data);
    }

    public class AnchorViewHolder extends e_2{

        public AnchorViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected void a(AnchorViewHolder helper, UserHomepageInfoBean item) {
        helper.a(R.id.financial_circle_view_name,a(item.getNickname()))
                .a(R.id.financial_circle_view_title, a(item.getArttitle()))
                .a(R.id.financial_circle_view_content,a(item.getArtinfo()))
                .a(R.id.financial_circle_view_time, a(item.getCreatetime()))
                .a(R.id.financial_circle_view_share, item.getShareNum())
                .a(R.id.financial_circle_view_comment, item.getCommentNum())
                .a(R.id.financial_circle_view_praise, item.getAgreenNum());
        // The label view gets true only when ClassifyName is non-empty, and false otherwise.
        if (!TextUtils.isEmpty(item.getClassifyName())){
            helper.a(R.id.financial_circle_view_label,true);
            helper.a(R.id.financial_circle_view_label,a(item.getClassifyName()));
        }else {
            helper.a(R.id.financial_circle_view_label,false);
        }
        // The literal string "null" counts as a missing URL, the same as an empty one.
        if (!TextUtils.isEmpty(item.getHeadimage())&&!"null".equals(item.getHeadimage())){
            // hctp shows while the image loads and also if the load fails. RGB_565 uses 2 bytes
            // per pixel instead of 4, and drops alpha.
            Picasso.with(p).load(item.getHeadimage()).error(R.mipmap.hctp)
                    .placeholder(R.mipmap.hctp).config(Bitmap.Config.RGB_565)
                    .into((ImageView) helper.e(R.id.financial_circle_view_headerimg));
        }
        // The cover view gets true only when there is a usable URL, and false when the URL is
        // empty or "null".
        if (!TextUtils.isEmpty(item.getArtimgurl())&&!"null".equals(item.getArtimgurl())){
            helper.a(R.id.financial_circle_view_cover,true);
            Picasso.with(p).load(item.getArtimgurl()).error(R.mipmap.hctp)
                    .placeholder(R.mipmap.hctp).config(Bitmap.Config.RGB_565)
                    .into((ImageView) helper.e(R.id.financial_circle_view_cover));
        }else {
            helper.a(R.id.financial_circle_view_cover,false);
        }
        // Only "1" and "-1" change the praise icon and count colour; any other value leaves both
        // as they were. A null value throws NullPointerException, because switching on a String
        // requires a non-null value.
        switch (item.getIsLike()){
            case "1":
                Picasso.with(p).load(R.mipmap.point_praise)
                        .into((ImageView) helper.e(R.id.financial_circle_view_praise_img));
                helper.e(R.id.financial_circle_view_praise, p.getResources().getColor(R.color.main_color));
                break;
            case "-1":
                Picasso.with(p).load(R.mipmap.cancel_praise)
                        .into((ImageView) helper.e(R.id.financial_circle_view_praise_img));
                helper.e(R.id.financial_circle_view_praise, p.getResources().getColor(R.color.text_154));
                break;
        }
        helper.b(R.id.ll_item_praise);
    }

}
