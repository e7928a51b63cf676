/*
 * Binds recommended live rooms from the discovery data into the find_live layout. Each row gets a
 * round avatar loaded through Glide, the host nickname and intro, and view and comment counts.
 * Each count is highlighted inside its label by SpanUtils.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.FindInfo;
import com.albefen.jiuducaijing.utils.SpanUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class FindLiveAdapter extends BaseQuickAdapter<FindInfo.ResultBean.RecommendLiveBean, BaseViewHolder> {

    /**
     * Every row uses the find_live layout.
     */
    public FindLiveAdapter() {
        super(R.layout.find_live);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindInfo.ResultBean.RecommendLiveBean item) {
        // An empty image URL loads the default avatar into the header view.
        if (!TextUtils.isEmpty(item.getImage()))
            Glide.with(mContext)
                    .load(item.getImage())
                    .error(R.mipmap.default_avatar)
                    .override(300, 300)
                    .dontAnimate()
                    .into((CircleImageView) helper.getView(R.id.find_live_header));
        else
            Glide.with(mContext)
                    .load(R.mipmap.default_avatar)
                    .dontAnimate()
                    .into((CircleImageView) helper.getView(R.id.find_live_header));
        // Nickname and intro are bound without empty checks; the calls chain on the returned view
        // holder.
        helper.setText(R.id.find_live_name, item.getNickname())
                .setText(R.id.find_live_content, item.getIntro());
        // Each count is highlighted in #ff9800 inside its own label, e.g. "12" within "12人看过". An
        // empty count clears that label.
        if (!TextUtils.isEmpty(item.getLookCount()))
            SpanUtils.setColorForMatches((TextView) helper.getView(R.id.find_live_look),
                    item.getLookCount() + "人看过", item.getLookCount(), "#ff9800");
        else
            helper.setText(R.id.find_live_look, "");
        // Same rule as the view count, e.g. "3" becomes "3条评论" with "3" highlighted.
        if (!TextUtils.isEmpty(item.getCommentCount()))
            SpanUtils.setColorForMatches((TextView) helper.getView(R.id.find_live_comment),
                    item.getCommentCount() + "条评论", item.getCommentCount(), "#ff9800");
        else
            helper.setText(R.id.find_live_comment, "");

    }

}
