/*
 * Binds opinion search results into rows with an author avatar, an optional cover, like state,
 * text fields, counters and a title with the search keyword colored. Avatar and like icons load
 * through Picasso, while the cover goes through Glide.
 */
package com.albefen.jiuducaijing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.SeekOpinionsBean;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewpointAdapter extends BaseQuickAdapter<SeekOpinionsBean.ResultBean, BaseViewHolder>{
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public ViewpointAdapter(){
        super(R.layout.financial_circle_view_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, SeekOpinionsBean.ResultBean item) {
        // Every row but the last shows the divider, so with five items only position 4 hides it.
        if (helper.getPosition() < getData().size() - 1) {
            helper.setGone(R.id.bottom_dividing_line, true);
        } else {
            helper.setGone(R.id.bottom_dividing_line, false);
        }
        // Cancelling before setting the default stops a pending load for the row's previous item
        // from overwriting it in the recycled view.
        if (!TextUtils.isEmpty(item.getHeadImage())){
            Picasso.with(mContext).load(item.getHeadImage()).error(R.mipmap.notlogin).into((CircleImageView) helper.getView(R.id.financial_circle_view_headerimg));
        } else {
            Picasso.with(mContext).cancelRequest((CircleImageView) helper.getView(R.id.financial_circle_view_headerimg));
            helper.setImageResource(R.id.financial_circle_view_headerimg, R.mipmap.notlogin);
        }
        if (!TextUtils.isEmpty(item.getViewpointImgurl())){
            // Glide resizes the cover to 800 by 350 pixels before display. An empty URL removes
            // the cover from the layout instead of showing the error image.
            Glide.with(mContext).load(item.getViewpointImgurl()).override(800,350).error(R.mipmap.hctp).into((ImageView)helper.getView(R.id.financial_circle_view_cover));
            helper.setGone(R.id.financial_circle_view_cover, true);
        }else {
            helper.setGone(R.id.financial_circle_view_cover, false);
        }
        // Like state "-1" gives the cancelled icon with a gray count, and "1" gives the liked icon
        // with a red count. Other values change neither.
        switch (item.getIsLike()){
            case "-1":
                Picasso.with(mContext).load(R.mipmap.cancel_praise).into((ImageView)helper.getView(R.id.financial_circle_view_praise_img));
                helper.setTextColor(R.id.financial_circle_view_praise, Color.parseColor("#7d7e7e"));
                break;
            case "1":
                Picasso.with(mContext).load(R.mipmap.point_praise).into((ImageView)helper.getView(R.id.financial_circle_view_praise_img));
                helper.setTextColor(R.id.financial_circle_view_praise, Color.parseColor("#bc2631"));
                break;
        }
        helper.setText(R.id.financial_circle_view_name, item.getNickName())
                .setText(R.id.financial_circle_view_time, item.getViewpointTime())
                .setText(R.id.financial_circle_view_label, item.getClassifyName())
                .setText(R.id.financial_circle_view_content, item.getViewpointInfo())
                .setText(R.id.financial_circle_view_share, item.getShareNum())
                .setText(R.id.financial_circle_view_comment, item.getCommentNum())
                .setText(R.id.financial_circle_view_praise, item.getAgreenNum());



        // Title highlighting runs after the plain text fields and uses the keyword from setKeyword
        // at bind time.
        SpanUtils.setColorForMatches((TextView) helper.getView(R.id.financial_circle_view_title), item.getViewpointTitle(), keyword, "#ffbe2632");

    }
}
