/*
 * Binds a financial-circle news item into a find_view row on top of LineBaseAdapter's own binding.
 * It shows the viewpoint image only when a URL exists and builds a one-line source text from
 * nickname, comment count and create time.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.FindInfo;
import com.makeramen.roundedimageview.RoundedImageView;

public class FindNewsAdapter extends LineBaseAdapter<FindInfo.ResultBean.FinacirclenewsBean,BaseViewHolder> {
    public FindNewsAdapter() {
        super(R.layout.find_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindInfo.ResultBean.FinacirclenewsBean item) {
        // Calling super first keeps whatever LineBaseAdapter binds for every row.
        super.convert(helper, item);

        if (!TextUtils.isEmpty(item.getViewpointImgurl())) {

            Glide.with(mContext)
                    .load(item.getViewpointImgurl())
                    .placeholder(R.mipmap.default_avatar)
                    .dontAnimate()
                    .into((RoundedImageView) helper.getView(R.id.find_view_iv));

            helper.getView(R.id.find_view_iv).setVisibility(View.VISIBLE);

        } else {
            // GONE rather than INVISIBLE, so the text takes over the image's space.
            helper.getView(R.id.find_view_iv).setVisibility(View.GONE);
        }


        // Nicknames longer than six characters are cut to their first six plus "...". For example,
        // a nine-character name with 12 comments becomes six characters, "...", " • 12评论 • " and
        // then the time.
        helper.setText(R.id.find_view_content,item.getViewpointTitle())
                .setText(R.id.find_view_source,(item.getNickName().length()>6?
                        item.getNickName().substring(0,6)+"...":item.getNickName())
                        +" • "+item.getCommentNum()+"评论 • "+item.getCreatetime());
    }

}
