package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.UserAnswerDetailsBean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Row content depends on canViewAnswer: full answer details when true, and otherwise only name,
 * avatar and a pay-to-view note.
 */
public class TeacherAnswerAdapter extends c_2<UserAnswerDetailsBean.ResultBean.answerTeacher,e_2> {
    boolean canViewAnswer;
    String priceType;

    /**
     * Both flags are fixed for the adapter's life and apply to every row.
     */
    public TeacherAnswerAdapter(int layoutResId,boolean canViewAnswer,String priceType) {
        super(layoutResId);
        this.canViewAnswer=canViewAnswer;
        this.priceType=priceType;
    }

    @Override
    protected void a(e_2 helper, UserAnswerDetailsBean.ResultBean.answerTeacher item) {

        if (canViewAnswer) {
            if (!TextUtils.isEmpty(item.getHeadimage())) {
                Picasso.with(p)
                        .load(item.getHeadimage())
                        .error(R.mipmap.default_avatar)
                        .into((CircleImageView) helper.e(R.id.answer_details_img));
            }else{
                // In the viewable branch a missing head image still loads the default avatar. The
                // other branch leaves the image view untouched.
                Picasso.with(p)
                        .load(R.mipmap.default_avatar)
                        .into((CircleImageView) helper.e(R.id.answer_details_img));
            }


            helper.a(R.id.answer_details_name,item.getNickname())
                    .a(R.id.onlookers_problem_content,item.getFcnmesginfo())
                    .a(R.id.answer_details_Createtime,item.getAnswertime());

            // Only "free" and "paid" are handled; any other priceType leaves the price view as it
            // was. A paid row shows the reward followed by 钻, e.g. 50钻.
            switch (priceType) {
                case "free":
                    helper.a(R.id.onlookers_problem_price, false);
                    break;
                case "paid":
                    helper.a(R.id.onlookers_problem_price, item.getReward() + "钻");
                    break;
            }

            helper.b(R.id.answer_details_img);
        } else {
            helper.a(R.id.no_onlookers_name,item.getNickname());

            if (!TextUtils.isEmpty(item.getHeadimage())) {
                Picasso.with(p)
                        .load(item.getHeadimage())
                        .error(R.mipmap.notlogin)
                        .into((CircleImageView) helper.e(R.id.no_onlookers_image));
            }

            helper.a(R.id.tv_answer_teacher, "(付费后查看)");
            helper.b(R.id.no_onlookers_image);
        }
    }
}
