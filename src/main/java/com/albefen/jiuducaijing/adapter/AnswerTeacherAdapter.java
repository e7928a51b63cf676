/*
 * Binds one teacher row in a question's detail view: nickname, round avatar, and a note on whether
 * the answer is public. The note reads one flag shared by the whole adapter, so every row shows
 * the same state, and the avatar is a child-click target.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.MyAnswerDetailsBean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 问答详情中的老师列表适配器
 */
public class AnswerTeacherAdapter extends BaseQuickAdapter<MyAnswerDetailsBean.ResultBean.AnswerDetailsItemBen, BaseViewHolder> {
    /**
     * Shared by all rows; false until setAnswerHidden is called.
     */
    private boolean  answerHidden;

    public AnswerTeacherAdapter() {
        super(R.layout.item_answer_teacher);
    }

    /**
     * Only stores the flag. Rows already bound keep their text until they are bound again, for
     * example after the caller notifies the adapter.
     */
    public void setAnswerHidden(boolean answerHidden){
        this.answerHidden = answerHidden;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAnswerDetailsBean.ResultBean.AnswerDetailsItemBen item) {
        helper.setText(R.id.tv_answer_teacher_name, item.getNickname());
        // The avatar loads only for a non-empty headimage, and a failed load shows notlogin. An
        // empty headimage resets the image view to notlogin.
        if (!TextUtils.isEmpty(item.getHeadimage())) {
            Picasso.with(mContext).
                    load(item.getHeadimage()).
                    error(R.mipmap.notlogin).
                    into((CircleImageView) helper.getView(R.id.rv_img));
        } else {
            Picasso.with(mContext).cancelRequest((CircleImageView) helper.getView(R.id.rv_img));
            helper.setImageResource(R.id.rv_img, R.mipmap.notlogin);
        }
        //  当前老师答案是否公开
        if (answerHidden) {
            helper.setText(R.id.tv_answer_teacher, "(答案未公开)");
        } else {
            helper.setText(R.id.tv_answer_teacher, "(答案已公开)");
        }

        helper.addOnClickListener(R.id.rv_img);

    }

}
