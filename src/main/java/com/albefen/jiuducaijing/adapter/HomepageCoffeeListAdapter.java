package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;

import com.b.a.l;
import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HomepageBean;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the same find_big_coffee row, with the same fields and the same section data type, as
 * HomepageBigCoffeeAdapter.
 */
public class HomepageCoffeeListAdapter extends c_2<HomepageBean.ResultBean.ModuleDataListBean.sectionData, e_2> {

    public HomepageCoffeeListAdapter() {
        super(R.layout.find_big_coffee);
    }

    @Override
    protected void a(e_2 helper, HomepageBean.ResultBean.ModuleDataListBean.sectionData item) {
        // No avatar load for an empty image URL; the header view is left untouched, and the name
        // is still bound.
        if (!TextUtils.isEmpty(item.getImage()))
            l.c(p)
                    .a(item.getImage())
                    .j(R.mipmap.default_avatar)
                    .g()
                    .e(300, 300)
                    .a((CircleImageView) helper.e(R.id.find_big_coffee_header));
        helper.a(R.id.find_big_coffee_name, item.getNickname());
    }

}
