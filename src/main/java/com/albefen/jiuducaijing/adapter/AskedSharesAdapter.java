/*
 * Binds each question result to one item_ask row, putting its topic title, follow count and
 * comment count into three text views; there is a single view type, fixed in the constructor.
 */
package com.albefen.jiuducaijing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.AskedSharesItem;

public class AskedSharesAdapter extends BaseQuickAdapter<AskedSharesItem.ResultBean, BaseViewHolder> {

    public AskedSharesAdapter() {
        super(R.layout.item_ask);
    }

    @Override
    protected void convert(BaseViewHolder helper, AskedSharesItem.ResultBean item) {
        helper.setText(R.id.topictitle, item.getFcnmesgtitle());
        helper.setText(R.id.ask_number, item.getFollow_num());
        helper.setText(R.id.ask_answer, item.getFcncommentnum());
    }
}
