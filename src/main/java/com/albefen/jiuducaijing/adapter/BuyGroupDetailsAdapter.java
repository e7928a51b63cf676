/*
 * Binds purchase options to rv_text_item rows as a selectable price label. The item's isSelect
 * flag sets both the view's selected state and its text colour: red when selected, dark gray
 * otherwise.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.BuyGroupDetailsBean;

public class BuyGroupDetailsAdapter extends BaseQuickAdapter<BuyGroupDetailsBean.ResultBean.InfoBean, BaseViewHolder> {

    public BuyGroupDetailsAdapter() {
        super(R.layout.rv_text_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyGroupDetailsBean.ResultBean.InfoBean item) {
        TextView view = (TextView) helper.getView(R.id.content_tv);

        view.setSelected(item.isSelect());
        view.setTextColor(Color.parseColor(item.isSelect() ? "#b22632" : "#333333"));

        // Type "0", "1" and "2" give the units day, month and year, and any other type gives no
        // unit. For example, price 30, count 1 and type "1" give "30钻/1个月". The type must be
        // non-null.
        String show = "";
        String type = item.getType();
        if (type.equals("0")) {
            show = "天";
        } else if (type.equals("1")) {
            show = "个月";
        } else if (type.equals("2")) {
            show = "年";
        }

        view.setText(item.getPrice() + "钻/" + item.getRecurrentcount() + show);
    }
}
