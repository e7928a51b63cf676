/*
 * Binds each reply to a free question into a free_question_reply_item row. It shows a bottom
 * divider on every row but the last and loads the replier's avatar through Picasso, falling back
 * to the notlogin image. It fills in name, time and content, and registers the avatar as a child
 * click target so the hosting list can react to avatar taps.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.AnswerList;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 免费问答二级列表
 */
public class AnswerReplyAdapter extends BaseQuickAdapter<AnswerList,BaseViewHolder> {
    public AnswerReplyAdapter() {
        super(R.layout.free_question_reply_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerList item) {
        // setGone(id, true) makes the view visible, so with three replies the divider shows under
        // positions 0 and 1 and is hidden under position 2. Both branches write the value because
        // rows are recycled.
        if (helper.getPosition() < getData().size()-1) {
            helper.setGone(R.id.bottom_dividing_line, true);
        } else {
            helper.setGone(R.id.bottom_dividing_line, false);
        }

        // With no head image URL the avatar view is reset to the default image.
        if (!TextUtils.isEmpty(item.getHeadImage())) {
            Picasso.with(mContext)
                    .load(item.getHeadImage())
                    .error(R.mipmap.notlogin)
                    .into((CircleImageView) helper.getView(R.id.answer_details_img));
        } else {
            // Cancelling first keeps a pending load from an earlier bind of this recycled row from
            // replacing the default image.
            Picasso.with(mContext).cancelRequest((CircleImageView) helper.getView(R.id.answer_details_img));
            helper.setImageResource(R.id.answer_details_img, R.mipmap.notlogin);
        }

        helper.setText(R.id.answer_details_name, item.getNickName())
                .setText(R.id.answer_details_Createtime, item.getAnswerTime())
                .setText(R.id.problem_content, item.getAnswerContent());
        // Avatar taps go to the hosting adapter's OnItemChildClickListener; FreeQuestionAdapter
        // uses it to open the replier's homepage.
        helper.addOnClickListener(R.id.answer_details_img);
    }
}
