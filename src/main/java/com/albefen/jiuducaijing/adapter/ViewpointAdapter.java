package com.albefen.jiuducaijing.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.l;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.SeekOpinionsBean;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds one opinion search result from SeekOpinionsBean.ResultBean into
 * financial_circle_view_item.
 */
public class ViewpointAdapter extends com.chad.library.a.a.c_2<SeekOpinionsBean.ResultBean, e_2>{
    private String keyword;

    /**
     * Only stores the value, so rows already on screen keep their old highlight until they are
     * bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public ViewpointAdapter(){
        super(R.layout.financial_circle_view_item);
    }
    @Override
    protected void a(e_2 helper, SeekOpinionsBean.ResultBean item) {
        // Every row except the last passes true for bottom_dividing_line, and the last passes
        // false. With three items, positions 0 and 1 get true and position 2 gets false.
        if (helper.getPosition() < r().size() - 1) {
            helper.a(R.id.bottom_dividing_line, true);
        } else {
            helper.a(R.id.bottom_dividing_line, false);
        }
        if (!TextUtils.isEmpty(item.getHeadImage())){
            Picasso.with(p).load(item.getHeadImage()).error(R.mipmap.notlogin).into((CircleImageView) helper.e(R.id.financial_circle_view_headerimg));
        }
        // The cover flag is true only when an image URL is present.
        if (!TextUtils.isEmpty(item.getViewpointImgurl())){
            l.c(p).a(item.getViewpointImgurl()).e(800,350).j(R.mipmap.hctp).a((ImageView)helper.e(R.id.financial_circle_view_cover));
            helper.a(R.id.financial_circle_view_cover,true);
        }else {
            helper.a(R.id.financial_circle_view_cover,false);
        }
        // Only "-1" and "1" set the praise icon and count color. Any other value changes neither.
        switch (item.getIsLike()){
            case "-1":
                Picasso.with(p).load(R.mipmap.cancel_praise).into((ImageView)helper.e(R.id.financial_circle_view_praise_img));
                helper.e(R.id.financial_circle_view_praise,Color.parseColor("#7d7e7e"));
                break;
            case "1":
                Picasso.with(p).load(R.mipmap.point_praise).into((ImageView)helper.e(R.id.financial_circle_view_praise_img));
                helper.e(R.id.financial_circle_view_praise,Color.parseColor("#bc2631"));
                break;
        }
        helper.a(R.id.financial_circle_view_name,item.getNickName())
                .a(R.id.financial_circle_view_time,item.getViewpointTime())
                .a(R.id.financial_circle_view_label,item.getClassifyName())
                .a(R.id.financial_circle_view_content,item.getViewpointInfo())
                .a(R.id.financial_circle_view_share,item.getShareNum())
                .a(R.id.financial_circle_view_comment,item.getCommentNum())
                .a(R.id.financial_circle_view_praise,item.getAgreenNum());



        // The color string carries an alpha byte, which Color.parseColor accepts in #AARRGGBB
        // form.
        SpanUtils.highlightKeyword((TextView) helper.e(R.id.financial_circle_view_title), item.getViewpointTitle(), keyword, "#ffbe2632");

    }
}
