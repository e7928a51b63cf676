/*
 * Binds purchased-column records to item_buy_column rows, showing the title, creation time and
 * price in diamonds, with "- -" where a value is empty. It calls LineBaseAdapter's convert first
 * so that the base binding runs before these fields are set.
 */
package com.albefen.jiuducaijing.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.BuyColumnBean;
import com.albefen.jiuducaijing.utils.TextViewUtils;

public class BuyColumnAdapter extends LineBaseAdapter<BuyColumnBean.ResultBean, BaseViewHolder> {

    public BuyColumnAdapter() {
        super(R.layout.item_buy_column);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyColumnBean.ResultBean item) {
        super.convert(helper, item);
        TextView title = helper.getView(R.id.title_tv);
        TextView time = helper.getView(R.id.time_tv);
        TextView consume = helper.getView(R.id.money_tv);
        TextViewUtils.setFirstNonEmptyText(title, item.title, "- -");
        TextViewUtils.setFirstNonEmptyText(time, item.createtime, "- -");
        TextViewUtils.setFirstNonEmptyText(consume, item.price + "钻", "- -");
    }
}
