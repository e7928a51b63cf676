/*
 * Binds teachers' answers to a question in one of two forms chosen by canViewAnswer. Viewers who
 * can see answers get avatar, name, content, time and price; others get only name, avatar and a
 * pay-to-view notice. The caller supplies the layout resource, which must contain the views of
 * whichever branch is used. priceType decides whether the price view is hidden for free questions
 * or shows the reward for paid ones.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.UserAnswerDetailsBean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherAnswerAdapter extends BaseQuickAdapter<UserAnswerDetailsBean.ResultBean.answerTeacher,BaseViewHolder> {
    /**
     * Fixed per adapter, so every row takes the same branch and one layout serves the whole list.
     */
    boolean canViewAnswer;
    String priceType;

    public TeacherAnswerAdapter(int layoutResId,boolean canViewAnswer,String priceType) {
        super(layoutResId);
        this.canViewAnswer=canViewAnswer;
        this.priceType=priceType;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAnswerDetailsBean.ResultBean.answerTeacher item) {

        if (canViewAnswer) {
            if (!TextUtils.isEmpty(item.getHeadimage())) {
                Picasso.with(mContext)
                        .load(item.getHeadimage())
                        .error(R.mipmap.default_avatar)
                        .into((CircleImageView) helper.getView(R.id.answer_details_img));
            }else{
                // In the viewable branch a missing head image still loads the default avatar. The
                // other branch resets it to notlogin.
                Picasso.with(mContext)
                        .load(R.mipmap.default_avatar)
                        .into((CircleImageView) helper.getView(R.id.answer_details_img));
            }


            helper.setText(R.id.answer_details_name, item.getNickname())
                    .setText(R.id.onlookers_problem_content, item.getFcnmesginfo())
                    .setText(R.id.answer_details_Createtime, item.getAnswertime());

            // A switch on a String needs priceType to be non-null. Only "free" and "paid" are
            // handled; any other value leaves the price view untouched.
            switch (priceType) {
                case "free":
                    helper.setGone(R.id.onlookers_problem_price, false);
                    break;
                case "paid":
                    // The reward gets the 钻 suffix, so 20 becomes 20钻.
                    helper.setText(R.id.onlookers_problem_price, item.getReward() + "钻");
                    break;
            }

            // Each branch registers a different avatar view as a child click target, so the host's
            // listener must check the view id.
            helper.addOnClickListener(R.id.answer_details_img);
        } else {
            helper.setText(R.id.no_onlookers_name, item.getNickname());

            if (!TextUtils.isEmpty(item.getHeadimage())) {
                Picasso.with(mContext)
                        .load(item.getHeadimage())
                        .error(R.mipmap.notlogin)
                        .into((CircleImageView) helper.getView(R.id.no_onlookers_image));
            } else {
                // Cancelling the pending load keeps an earlier request on this recycled row from
                // replacing the notlogin image.
                Picasso.with(mContext).cancelRequest((CircleImageView) helper.getView(R.id.no_onlookers_image));
                helper.setImageResource(R.id.no_onlookers_image, R.mipmap.notlogin);
            }

            helper.setText(R.id.tv_answer_teacher, "(付费后查看)");
            helper.addOnClickListener(R.id.no_onlookers_image);
        }
    }
}
