/*
 * Binds homepage section entries to video cards with a thumbnail, a title, comment and like
 * counts, and a like button. convert loads the thumbnail when a URL exists, registers the like
 * area as a child click target, and colours the like icon and count from the entry's like flag.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HomepageBean;

public class VideoAdapter extends BaseQuickAdapter<HomepageBean.ResultBean.ModuleDataListBean.sectionData, BaseViewHolder> {

    public VideoAdapter() {
        super(R.layout.item_hp_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageBean.ResultBean.ModuleDataListBean.sectionData item) {
        // With an empty thumbnail URL no request is made, and the image view keeps what it already
        // shows.
        if (!TextUtils.isEmpty(item.getThumbnail())) {
            Glide.with(mContext)
                    .load(item.getThumbnail())
                    .placeholder(R.mipmap.hctp)
                    .centerCrop()
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.riv_hp_live));
        }
        helper.setText(R.id.tv_hp_vip_text, item.getTitle());
        helper.setText(R.id.tv_comment, item.getCommentNumFormat());
        helper.setText(R.id.tv_praise, item.getLikeNumFormat());
        // Taps on the like area go to the adapter's child click listener. That listener's handling
        // decides how the like state changes.
        helper.addOnClickListener(R.id.ll_dianzan);
        // Only the exact string "true" counts as liked, shown with the point_praise icon and a red
        // count. Any other value, including null, shows the cancel_praise icon and grey text.
        if ("true".equals(item.getIsLike())) {
            helper.setImageResource(R.id.iv_praise, R.mipmap.point_praise);
            helper.setTextColor(R.id.tv_praise,mContext.getResources().getColor(R.color.noread_msg_red));
        } else
        {
            helper.setImageResource(R.id.iv_praise, R.mipmap.cancel_praise);
            helper.setTextColor(R.id.tv_praise,mContext.getResources().getColor(R.color.text_128));
        }
    }
}
