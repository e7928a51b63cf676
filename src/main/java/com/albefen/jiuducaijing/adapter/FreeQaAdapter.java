/*
 * Binds the current user's own questions or answers into item_free_qa rows; the constructor's type
 * string chooses which. "U_AND_A_QUESTIONS" shows an answer count and maps prostatus to a review
 * label, while any other value hides the count and maps answerstatus instead. Name and avatar come
 * from the logged-in user's UserInfo rather than from the item, and the delete button is
 * registered as a child click target in both cases.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.AnswerBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.TextViewUtils;
import com.squareup.picasso.Picasso;

public class FreeQaAdapter extends BaseQuickAdapter<AnswerBean.ResultBean, BaseViewHolder> {
    /**
     * 待审核
     */
    public static final String STATUS_PENDING_PRO = "0";
    /**
     * 未通过
     */
    public static final String STATUS_REJECTED_PRO = "5";

    /**
     * 待审核
     */
    public static final String STATUS_PENDING_ANSWER = "4";

    /**
     * 未通过
     */
    public static final String STATUS_REJECTED_ANSWER = "5";
    /**
     * Set once in the constructor; only the exact value "U_AND_A_QUESTIONS" selects the question
     * branch, and every other value is treated as answers.
     */
    private String questionType;

    public FreeQaAdapter(String s) {
        super(R.layout.item_free_qa);
        this.questionType = s;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerBean.ResultBean item) {

        // questionType is the receiver of equals, so it must be non-null.
        if (questionType.equals("U_AND_A_QUESTIONS")) {
            String answernum = item.getAnswernum();
            if (!TextUtils.isEmpty(answernum)) {
                // An empty count shows 0回答 rather than a bare suffix; for example "3" becomes 3回答.
                helper.setText(R.id.answer_num_tv, answernum + "回答");
            } else {
                helper.setText(R.id.answer_num_tv, "0回答");
            }
            helper.setVisible(R.id.delete_tv, false);// 设置此按钮不可见
            String prostatus = item.getProstatus();
            // An empty prostatus leaves check_tv as it is; any non-empty code other than the two
            // listed clears it.
            if (!TextUtils.isEmpty(prostatus)) {
                if (prostatus.equals(STATUS_PENDING_PRO)) {
                    TextViewUtils.setTextOrEmpty(helper.getView(R.id.check_tv), "审核中");
                } else if (prostatus.equals(STATUS_REJECTED_PRO)) {
                    TextViewUtils.setTextOrEmpty(helper.getView(R.id.check_tv), "审核驳回");
                } else {
                    TextViewUtils.setTextOrEmpty(helper.getView(R.id.check_tv), "");
                }
            }
        } else {
            // setVisible(false) makes the view INVISIBLE, so its space stays in the layout.
            helper.setVisible(R.id.answer_num_tv, false);
            String answerstatus = item.getAnswerstatus();
            if (!TextUtils.isEmpty(answerstatus)) {
                // Answers use "4" for pending where questions use "0"; rejected is "5" for both.
                if (answerstatus.equals(STATUS_PENDING_ANSWER)) {
                    TextViewUtils.setTextOrEmpty(helper.getView(R.id.check_tv), "审核中");
                } else if (answerstatus.equals(STATUS_REJECTED_ANSWER)) {
                    TextViewUtils.setTextOrEmpty(helper.getView(R.id.check_tv), "审核驳回");
                } else {
                    TextViewUtils.setTextOrEmpty(helper.getView(R.id.check_tv), "");
                }
            }
        }

        // Author fields are read from UserInfo.getPerson() for every row, so this list shows only
        // the logged-in user's own content.
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.answer_name), UserInfo.getPerson().getNickname());
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.answer_time_tv), item.getCreatetime());
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.answer_rewardprice), item.getClassifyName());
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.answer_fcnmesginfo), item.getFcnmesgtitle());
        helper.addOnClickListener(R.id.delete_tv);

        String headImg = UserInfo.getPerson().getHeadimage();
        if (!TextUtils.isEmpty(headImg)) {
            // RGB_565 and the 42dp resize decode the avatar small. An empty headimage makes no
            // request at all.
            Picasso.with(mContext)
                    .load(headImg)
                    .config(Bitmap.Config.RGB_565)
                    .resize(ScreenUtils.dpToPx(mContext, 42.0F), ScreenUtils.dpToPx(mContext, 42.0F))
                    .centerCrop()
                    .error(R.mipmap.notlogin)
                    .into((ImageView) helper.getView(R.id.answer_headimage));
        }
    }
}
