package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.AnswerList;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 免费问答二级列表
 */
public class AnswerReplyAdapter extends c_2<AnswerList,e_2> {
    public AnswerReplyAdapter() {
        super(R.layout.free_question_reply_item);
    }

    @Override
    protected void a(e_2 helper, AnswerList item) {
        // Every row but the last gets true for the bottom divider. With 3 replies, positions 0 and
        // 1 get true and position 2 gets false.
        if (helper.getPosition() < r().size()-1) {
            helper.a(R.id.bottom_dividing_line, true);
        } else {
            helper.a(R.id.bottom_dividing_line, false);
        }

        // With no head image URL the avatar view is not loaded, so it keeps whatever it had.
        if (!TextUtils.isEmpty(item.getHeadImage())) {
            Picasso.with(p)
                    .load(item.getHeadImage())
                    .error(R.mipmap.notlogin)
                    .into((CircleImageView) helper.e(R.id.answer_details_img));
        }

        helper.a(R.id.answer_details_name, item.getNickName())
                .a(R.id.answer_details_Createtime, item.getAnswerTime())
                .a(R.id.problem_content, item.getAnswerContent());
        helper.b(R.id.answer_details_img);
    }
}
