/*
 * Binds top-level stock comments to individual_talk_item rows. It shows the author, time, content,
 * reply and praise counts, with the praise icon and count coloured by the like flag. The avatar is
 * loaded with Picasso, and the first additional comment appears as an inline preview. Reply,
 * praise and "see all" taps are reported as adapter child clicks.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.StockCommentsBean;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.TextViewUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class StockCommentAdapter extends BaseQuickAdapter<StockCommentsBean.ResultBean, BaseViewHolder> {

    /**
     * Only an islike value equal to this string counts as liked.
     */
    private static final String LIKE_VALUE = "1";

    public StockCommentAdapter() {
        super(R.layout.individual_talk_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, StockCommentsBean.ResultBean item) {
        helper.addOnClickListener(R.id.revert_ll);
        helper.addOnClickListener(R.id.praise_ll);
        helper.addOnClickListener(R.id.see_all_tv);
        // The grey icon and colour are the defaults, and only a liked comment switches both to the
        // red pair. Setting both on every bind keeps a recycled row from keeping a previous like
        // state.
        int resId = R.mipmap.praise_gray;
        String colorStr = "#868686";
        if (item.getIslike().equals(LIKE_VALUE)) {
            resId = R.mipmap.praise;
            colorStr = "#bc2631";
        }
        ((TextView) helper.getView(R.id.praise_num_tv)).setTextColor(Color.parseColor(colorStr));
        helper.setImageResource(R.id.praise_img_btn, resId);
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.user_name_tv), item.getNickname());//昵称
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.time_tv), item.getCommenttime());//日期
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.body_tv), item.getContent());//评论内容

        TextViewUtils.setTextOrEmpty(helper.getView(R.id.revert_num_tv), item.getAdditionalcommentsum());
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.praise_num_tv), item.getFcnagreennum());

        // The avatar is decoded as RGB_565 and resized to 35dp in pixels, centre-cropped. This
        // keeps the bitmap no larger than the view.
        if (!TextUtils.isEmpty(item.getHeadimage())) {
            Picasso.with(mContext).load(item.getHeadimage()).config(Bitmap.Config.RGB_565)
                    .resize(ScreenUtils.dpToPx(mContext, 35.0F), ScreenUtils.dpToPx(mContext, 35.0F))
                    .placeholder(R.mipmap.default_avatar)
                    .error(R.mipmap.default_avatar)
                    .centerCrop().into((CircleImageView) helper.getView(R.id.user_icon_img));
        } else {
            // Cancelling first stops an unfinished download for an earlier item from overwriting
            // the default avatar.
            Picasso.with(mContext).cancelRequest((CircleImageView) helper.getView(R.id.user_icon_img));
            helper.setImageResource(R.id.user_icon_img, R.mipmap.default_avatar);
        }

        // Only the first additional comment is previewed; the list must be non-null for size() to
        // be read.
        if (item.getAdditionalcommentlist().size() > 0) {
            helper.setVisible(R.id.child_Ll, true);
            TextViewUtils.setTextOrEmpty(helper.getView(R.id.child_user_name_tv), item.getAdditionalcommentlist().get(0).getAddnickname());
            TextViewUtils.setTextOrEmpty(helper.getView(R.id.child_body_tv), item.getAdditionalcommentlist().get(0).getAddcontent());
        } else {
            helper.setVisible(R.id.child_Ll, false);
        }
    }
}
