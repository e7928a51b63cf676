/*
 * Binds each newcomer expert entry to a big_coffee_newitem row, using the same item type as the
 * main expert list. The row shows the avatar, grade icon, orange-highlighted counts, follow
 * button, name, signature, an optional description and the special badge. Rows are recycled, so
 * the avatar, both counts and the description are each set in both branches, and nothing from a
 * previous item remains. The follow button is registered as a child click for the host screen to
 * handle.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.BigCoffeeClassificationInfo;
import com.albefen.jiuducaijing.utils.GradeIconHelper;
import com.albefen.jiuducaijing.utils.SpanUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @description 大咖新秀适配器
 */
public class BigCoffeeNewAdapter extends BaseQuickAdapter<BigCoffeeClassificationInfo.ResultBean.ListBean, BaseViewHolder> {

    public BigCoffeeNewAdapter() {
        super(R.layout.big_coffee_newitem);
    }

    @Override
    protected void convert(BaseViewHolder helper, BigCoffeeClassificationInfo.ResultBean.ListBean item) {
        //头像
        if (!TextUtils.isEmpty(item.getHeadimage())) {
            // A non-empty head image URL loads with the default avatar as its placeholder. An
            // empty URL loads the default avatar resource directly.
            Glide.with(mContext)
                    .load(item.getHeadimage())
                    .placeholder(R.mipmap.default_avatar)
                    .dontAnimate()
                    .into((CircleImageView) helper.getView(R.id.big_coffee_header));
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.default_avatar)
                    .dontAnimate()
                    .into((CircleImageView) helper.getView(R.id.big_coffee_header));
        }
        GradeIconHelper gradeIconHelper = new GradeIconHelper();
        gradeIconHelper.setGradeImage(item.getGradenum(), (ImageView) helper.getView(R.id.big_coffee_gradle));
        // Each count is written when it is non-empty and cleared otherwise. For example, "35" gives "35条评论" with
        // "35" in orange.
        if (!TextUtils.isEmpty(item.getRealcount())) {
            SpanUtils.setColorForMatches((TextView) helper.getView(R.id.big_coffee_look), item.getRealcount() + "人看过", item.getRealcount(), "#ff9800");
        } else {
            helper.setText(R.id.big_coffee_look, "");
        }
        if (!TextUtils.isEmpty(item.getFcncommentnum())) {
            SpanUtils.setColorForMatches((TextView) helper.getView(R.id.big_coffee_comment), item.getFcncommentnum() + "条评论", item.getFcncommentnum(), "#ff9800");
        } else {
            helper.setText(R.id.big_coffee_comment, "");
        }

        helper.addOnClickListener(R.id.big_coffee_attention);
        // getIsfocus must be non-null because equals is called on it. "1" marks the expert as
        // followed with the gray shape, and any other value shows the follow prompt.
        if (item.getIsfocus().equals("1")) {
            helper.setText(R.id.big_coffee_attention, "已关注");
            helper.getView(R.id.big_coffee_attention).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_quiz_option_gray));
        } else {
            helper.setText(R.id.big_coffee_attention, "+关注");
            helper.getView(R.id.big_coffee_attention).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_att_select));
        }

        helper.setText(R.id.big_coffee_name, item.getNickname())
                .setText(R.id.big_coffee_signature, item.getSignature());
        // An empty description hides the content view (setGone with false means GONE) and shows
        // bottom_view in its place. A non-empty description sets the text and reverses both views,
        // so the two never show together.
        if (TextUtils.isEmpty(item.getRdescription())) {
            helper.setGone(R.id.big_coffee_content, false);
            helper.setGone(R.id.bottom_view, true);
        } else {
            helper.setText(R.id.big_coffee_content, item.getRdescription());
            helper.setGone(R.id.big_coffee_content, true);
            helper.setGone(R.id.bottom_view, false);
        }
        //特约
        helper.setGone(R.id.specialLogo, item.getIsvip().equals("1"));
    }
}
