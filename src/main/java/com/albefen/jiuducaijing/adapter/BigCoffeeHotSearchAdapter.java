/*
 * Binds each homepage section entry to one row of the big_coffee_hot_search layout and shows only
 * the entry's title. The base adapter inflates the layout passed to the constructor and calls
 * convert once for each bound row.
 */
package com.albefen.jiuducaijing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HomepageBean;

public class BigCoffeeHotSearchAdapter extends BaseQuickAdapter<HomepageBean.ResultBean.ModuleDataListBean.sectionData, BaseViewHolder> {

    public BigCoffeeHotSearchAdapter() {
        super(R.layout.big_coffee_hot_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageBean.ResultBean.ModuleDataListBean.sectionData item) {
        helper.setText(R.id.big_coffee_hot_content, item.getTitle());
    }
}
