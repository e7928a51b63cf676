package com.albefen.jiuducaijing.adapter;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HomepageBean;

/**
 * Hot search entries, each showing only the item's title text.
 */
public class BigCoffeeHotSearchAdapter extends c_2<HomepageBean.ResultBean.ModuleDataListBean.sectionData, e_2> {

    public BigCoffeeHotSearchAdapter() {
        super(R.layout.big_coffee_hot_search);
    }

    @Override
    protected void a(e_2 helper, HomepageBean.ResultBean.ModuleDataListBean.sectionData item) {
        helper.a(R.id.big_coffee_hot_content, item.getTitle());
    }
}
