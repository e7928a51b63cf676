/*
 * Binds each hot-search entry of the expert list to a big_coffee_hot_search row, using the entry's
 * title as the row text.
 */
package com.albefen.jiuducaijing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.BigCoffeeInfo;

/**
 * @description 大咖列表热搜适配器
 */
public class BigCoffeeHotSearchAdapter2 extends BaseQuickAdapter<BigCoffeeInfo.ResultBean.HotSearchBean, BaseViewHolder> {

    public BigCoffeeHotSearchAdapter2() {
        super(R.layout.big_coffee_hot_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, BigCoffeeInfo.ResultBean.HotSearchBean item) {
        helper.setText(R.id.big_coffee_hot_content, item.getTitle());
    }
}
