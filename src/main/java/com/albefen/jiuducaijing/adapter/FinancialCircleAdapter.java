package com.albefen.jiuducaijing.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.b.a.l;
import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.UserHomepageInfoBean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class FinancialCircleAdapter extends c_2<UserHomepageInfoBean, e_2> {
    public FinancialCircleAdapter( ) {
        super(R.layout.financial_circle_view_item);
    }

    @Override
    protected void a(e_2 helper, UserHomepageInfoBean item) {
        // The avatar loads only for a non-empty URL, with notlogin as the error image.
        String headImageUrl = item.getHeadimage();
        if (!TextUtils.isEmpty(headImageUrl)) {
            Picasso.with(p)
                    .load(headImageUrl)
                    .error(R.mipmap.notlogin)
                    .into((CircleImageView) helper.e(R.id.financial_circle_view_headerimg));
        }
        // The cover is shown only for a non-empty artimgurl and hidden otherwise.
        if (!TextUtils.isEmpty(item.getArtimgurl())) {//显示预览图片
            l.c(p).a(item.getArtimgurl())
                    .e(800, 350).j(R.mipmap.hctp)
                    .a((ImageView) helper.e(R.id.financial_circle_view_cover));
            helper.a(R.id.financial_circle_view_cover, true);
        } else {
            helper.a(R.id.financial_circle_view_cover, false);
        }
        // "1" gives the red icon and #bc2631, and "-1" gives the gray icon and #7d7e7e. Any other
        // value sets neither, so the row keeps its earlier icon and colour.
        switch (item.getIsLike()) {
            case "1"://红色
                Picasso.with(p)
                        .load(R.mipmap.point_praise)
                        .into((ImageView) helper.e(R.id.financial_circle_view_praise_img));
                helper.e(R.id.financial_circle_view_praise, Color.parseColor("#bc2631"));
                break;
            case "-1"://灰色
                Picasso.with(p)
                        .load(R.mipmap.cancel_praise)
                        .into((ImageView) helper.e(R.id.financial_circle_view_praise_img));
                helper.e(R.id.financial_circle_view_praise, Color.parseColor("#7d7e7e"));
                break;
        }
        helper.a(R.id.financial_circle_view_name, item.getNickname())
                .a(R.id.financial_circle_view_time, item.getCreatetime())
                .a(R.id.financial_circle_view_label, item.getClassifyName())
                .a(R.id.financial_circle_view_title, item.getArttitle())
                .a(R.id.financial_circle_view_content, item.getArtinfo())
                .a(R.id.financial_circle_view_share, item.getShareNum())
                .a(R.id.financial_circle_view_comment, item.getCommentNum())
                .a(R.id.financial_circle_view_praise, item.getAgreenNum());
        helper.b(R.id.ll_item_praise)
                .b(R.id.financial_circle_view_headerimg);
    }
}
