/*
 * Binds comment rows (avatar, name, time, content, praise count and like state) and provides
 * updatePraise to repaint one row's praise widgets in place without rebinding the row. Taps on the
 * avatar and on the praise area arrive at the host as child clicks. updatePraise takes a position
 * in the data list and adds the header count itself.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.CommentsListBean;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class CommentListAdapter extends BaseQuickAdapter<CommentsListBean.ResultBean, BaseViewHolder> {
    /**
     * Value of isLike meaning the current user has liked the comment.
     */
    public static final String ON_VALUE = "1";

    public CommentListAdapter() {
        super(R.layout.item_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsListBean.ResultBean item) {
        //不是最后一个进行显示
        if (mData != null) {
            // Hides the divider on the row whose layout position equals the last data index, for
            // example position 4 when there are five comments.
            helper.setVisible(R.id.view, helper.getLayoutPosition() != mData.size() - 1);
        }

        if (!TextUtils.isEmpty(item.getHeadimage())) {
            // Decodes the avatar as RGB_565 at 36dp square and neither reads nor writes Picasso's
            // memory cache. hcymo is shown while loading and on error.
            Picasso.with(mContext)
                    .load(item.getHeadimage())
                    .config(Bitmap.Config.RGB_565)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .resize(ScreenUtils.dpToPx(mContext, 36), ScreenUtils.dpToPx(mContext, 36))
                    .placeholder(R.mipmap.hcymo)
                    .error(R.mipmap.hcymo)
                    .into((RoundViews) helper.getView(R.id.iv_friendIcon));
        } else {
            RoundViews friendIcon = helper.getView(R.id.iv_friendIcon);
            // Cancels any pending load for this recycled view first, so an earlier row's avatar
            // cannot arrive after the placeholder is set.
            Picasso.with(mContext).cancelRequest(friendIcon);
            friendIcon.setImageResource(R.mipmap.hcymo);
        }
        helper.setText(R.id.commenttime, item.getCommenttime())
                .setText(R.id.tv_friendName, item.getNickname())
                .setText(R.id.tv_comment, item.getContent())
                .setText(R.id.praise_num_tv, item.getAgreenNum());

        // Liked rows get point_praise and main_color; other rows get cancel_praise and text_153.
        helper.setImageResource(R.id.praise_img_btn, ON_VALUE.equals(item.getIsLike()) ? R.mipmap.point_praise : R.mipmap.cancel_praise);
        helper.setTextColor(R.id.praise_num_tv, ON_VALUE.equals(item.getIsLike()) ? mContext.getResources().getColor(R.color.main_color) : mContext.getResources().getColor(R.color.text_153));

        helper.addOnClickListener(R.id.iv_friendIcon);
        helper.addOnClickListener(R.id.praise_ll);
    }

    public void updatePraise(int position, boolean isPraise) {
        CommentListAdapter adapter = this;
        // getViewByPosition returns null when that row is not currently laid out, which is why
        // both views are null-checked.
        int firstId = adapter.getHeaderLayoutCount() + position;
        //获取点赞按钮和点赞数量的组件
        ImageButton praiseBtn = (ImageButton) adapter.getViewByPosition(firstId, R.id.praise_img_btn);
        TextView praiseNumTV = (TextView) adapter.getViewByPosition(firstId, R.id.praise_num_tv);
        if (praiseBtn != null)
            praiseBtn.setImageResource(isPraise ? R.mipmap.point_praise : R.mipmap.cancel_praise);
        if (praiseNumTV != null) {
            // These colors differ from the ones convert uses; the next convert of this row applies
            // convert's colors again.
            int color = isPraise ? mContext.getResources().getColor(R.color.noread_msg_red) : mContext.getResources().getColor(R.color.text_128);
            praiseNumTV.setTextColor(color);
            // A negative count is clamped to "0" and written back into the item, so "-1" is shown
            // as "0". A non-numeric string is shown unchanged.
            String numStr = mData.get(position).getAgreenNum();
            try {
                int num = Integer.valueOf(numStr);
                if (num < 0) {
                    numStr = "0";
                    mData.get(position).setAgreenNum(numStr);
                }
            } catch (NumberFormatException e) {

            }

            praiseNumTV.setText(numStr);
        }
    }
}
