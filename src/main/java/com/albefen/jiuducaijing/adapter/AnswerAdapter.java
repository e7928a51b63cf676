/*
 * Binds each answer row from AnswerItemBean.ResultBean, putting the title and the follow count
 * into text views and choosing the follow button's label from getTotals. Taps on the follow button
 * and the reply view are registered as child clicks, so the hosting screen receives them through
 * the adapter's child-click listener.
 */
package com.albefen.jiuducaijing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.AnswerItemBean;

public class AnswerAdapter extends BaseQuickAdapter<AnswerItemBean.ResultBean, BaseViewHolder> {
    public AnswerAdapter() {
        super(R.layout.item_answer);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerItemBean.ResultBean item) {
        // A null item leaves the recycled row exactly as the previous binding set it.
        if (item != null) {
            helper.setText(R.id.answer_text, item.getFcnmesgtitle());
            helper.setText(R.id.attention, item.getFollow_num());
            helper.addOnClickListener(R.id.attentions);
            helper.addOnClickListener(R.id.reply);
            // Only "1" gives the followed label. Null, "0" and any other value, for example "2",
            // all show the follow-question label.
            if (item.getTotals() != null) {
                if ("0".equals(item.getTotals())) {
                    helper.setText(R.id.attentions, "关注问题");
                } else if ("1".equals(item.getTotals())) {
                    helper.setText(R.id.attentions, "已关注");
                } else {
                    helper.setText(R.id.attentions, "关注问题");
                }
            } else {
                helper.setText(R.id.attentions, "关注问题");
            }
        }
    }
}
