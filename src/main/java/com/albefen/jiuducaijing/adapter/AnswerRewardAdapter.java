/*
 * Binds answer rows where the user types a reward amount per answer, and tracks how much of the
 * question's reward is left. A parallel list of typed strings is kept in step with the adapter
 * data by setNewData and addData, so each row's text survives view recycling. On each bind,
 * convert removes the previous TextWatcher stored in the EditText's tag before restoring the saved
 * text, then attaches a new one. Both that watcher and the focus listener sum every item's money
 * and subtract it from rewardPrice on mContext, which must therefore be an
 * HYUserAnswerDetailsActivity. The results land in remainingReward and the public rewardStatus.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.financialCircle.HYUserAnswerDetailsActivity;
import com.albefen.jiuducaijing.bean.UserAnswerDetailsBean;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AnswerRewardAdapter extends BaseQuickAdapter<UserAnswerDetailsBean.ResultBean.answerTeacher, BaseViewHolder> {
    /*回答悬赏*/



    String questionType;


    int rewardTotal;
    /**
     * Result of the last recalculation: the activity's rewardPrice minus the money of all items; a
     * negative value means more was assigned than is available.
     */
    int remainingReward;
    /**
     * Set together with remainingReward: "1" when some reward is left, "2" when the total exceeds
     * it, "3" when it is used exactly; null until the first text change or focus gain.
     */
    public String rewardStatus;
    /**
     * One entry per data item with the raw text typed in that row's amount field, indexed by
     * adapter position, so it must grow and reset together with the data.
     */
    private ArrayList<String> moneyInputs = new ArrayList<>();
    /**
     * While true, convert hides each row's bounty view; a change only reaches rows as they are
     * bound again.
     */
    public boolean bountyHidden=true;
    /**
     * questionType decides how convert shows each answer's reward: "2", "3" and "4" show it, any
     * other value hides it.
     */
    public AnswerRewardAdapter(String questionType) {
        super(R.layout.item_my_details_questions);

        this.questionType = questionType;
    }

    @Override
    public void setNewData(@Nullable List<UserAnswerDetailsBean.ResultBean.answerTeacher> data) {
        super.setNewData(data);

        // Cleared and refilled rather than kept, so a new data set starts with one empty input per
        // item.
        moneyInputs.clear();
        for (int i = 0; i < data.size(); i++) {
            moneyInputs.add("");
        }
    }

    @Override
    public void addData(@NonNull Collection<? extends UserAnswerDetailsBean.ResultBean.answerTeacher> newData) {
        super.addData(newData);
        // Appends one empty input per added item so positions in moneyInputs keep matching
        // positions in the data.
        for (int i = 0; i < newData.size(); i++) {
            moneyInputs.add("");
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserAnswerDetailsBean.ResultBean.answerTeacher item) {
        switch (questionType){
            case "2":
            case "3":
            case "4":
                // The literal text "null" counts as a missing reward, so such a row shows 0钻 like
                // an empty one.
                if(!TextUtils.isEmpty(item.getReward())&&!"null".equals(item.getReward())){
                    helper.setText(R.id.my_details_questions_money, item.getReward()+"钻");
                }else {
                    helper.setText(R.id.my_details_questions_money, "0钻");
                }
                break;
            default:
                helper.setGone(R.id.my_details_questions_money, false);
                break;
        }


        helper.addOnClickListener(R.id.rv_my_details);

        if (!TextUtils.isEmpty(item.getHeadimage())) {
            Picasso.with(mContext).load(item.getHeadimage()).error(R.mipmap.notlogin).into((CircleImageView) helper.getView(R.id.rv_my_details));
        } else {
            Picasso.with(mContext).cancelRequest((CircleImageView) helper.getView(R.id.rv_my_details));
            helper.setImageResource(R.id.rv_my_details, R.mipmap.notlogin);
        }
        helper
                .setText(R.id.tv_my_questiones_name, item.getFcnmesginfo())
                .setText(R.id.tv_my_questiones_text, item.getNickname())
                .setText(R.id.answer_details_Createtime, item.getAnswertime());

        // The watcher from the previous bind sits in the EditText's tag; removing it first stops
        // the setText below from firing it and writing into the item this view showed before.
        if(helper.getView(R.id.et_money).getTag() instanceof TextWatcher)
        {
            ((EditText) helper.getView(R.id.et_money)).removeTextChangedListener((TextWatcher) helper.getView(R.id.et_money).getTag());
        }
        // No watcher is attached at this point, so restoring the saved text does not change any
        // item's money.
        helper.setText(R.id.et_money, moneyInputs.get(helper.getPosition()));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text is stored before parsing, so a rebind shows exactly what was typed
                // even when it is not a number.
                moneyInputs.set(helper.getPosition(), s.toString());
                // Empty or unparsable text counts as 0; for example "abc", or "99999999999", which
                // is beyond int range, sets money to 0.
                if(!"".equals(s.toString())){
                    try {
                        item.setMoney(Integer.parseInt(s.toString()));
                    } catch (NumberFormatException e) {
                        item.setMoney(0);
                    }
                }else {
                    item.setMoney(0);
                }

                // Sums the money of all items, including rows scrolled off screen, so every typed
                // amount counts against the total.
                int a = 0;
                for (int i=0;i<moneyInputs.size();i++ )
                {
                    a+=getData().get(i).getMoney();

                    LogUtils.logVerbose("统计",helper.getPosition()+"--"+item.getMoney()+"--"+a);
                }
                // Example: rewardPrice 100 with items holding 30 and 50 gives 20 left and status
                // "1"; if the second were 80, the result is -10 and status "2".
                remainingReward=((HYUserAnswerDetailsActivity)mContext).rewardPrice-a;

                LogUtils.logVerbose("QuestionsDetailsRewardprice",""+rewardTotal+((HYUserAnswerDetailsActivity)mContext).rewardPrice+"--"+a);

                if (remainingReward > 0) {
                    helper.setText(R.id.tv_left, "还剩" + remainingReward + "钻;");
                    rewardStatus = "1";
                } else if (remainingReward < 0) {
                    helper.setText(R.id.tv_left, "金额超出，请重新输入");
                    rewardStatus = "2";
                } else if(remainingReward == 0) {
                    rewardStatus = "3";
                    helper.setText(R.id.tv_left, "还剩0钻;");
                }
            }
        };
        ((EditText) helper.getView(R.id.et_money)).addTextChangedListener(watcher);
        helper.getView(R.id.et_money).setTag(watcher);
        helper.getView(R.id.et_money).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//获得焦点

                    // The hint appears only while this field has focus and is recomputed at once,
                    // so it is current before any typing.
                    helper.setVisible(R.id.tv_left, true);

                    LogUtils.logVerbose("QuestionsDetailsRewardprice",""+rewardTotal);
                    int a=0;
                    for (int i=0;i<getData().size();i++)
                    {
                        a+=getData().get(i).getMoney();
                    }
                    remainingReward=((HYUserAnswerDetailsActivity)mContext).rewardPrice-a;
                    if(remainingReward>0){
                        helper.setText(R.id.tv_left, "还剩"+remainingReward+"钻;");
                        rewardStatus = "1";
                    }else if(remainingReward<0){
                        helper.setText(R.id.tv_left, "金额超出，请重新输入");
                        rewardStatus = "2";
                    }else if(remainingReward==0){
                        rewardStatus = "3";
                        helper.setText(R.id.tv_left, "还剩0钻;");                    }

                } else { //失去焦点
                    // setGone with false hides the hint again once focus leaves the field.
                    helper.setGone(R.id.tv_left, false);
                }
            }
        });
        // Applied on every bind so recycled rows follow the current flag.
        if (bountyHidden) {
            helper.setGone(R.id.bounty, false);
        } else if(!bountyHidden){
            helper.setGone(R.id.bounty, true);

        }


    }

}
