package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;

import com.b.a.l;
import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HomepageBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomepageBigCoffeeAdapter extends c_2<HomepageBean.ResultBean.ModuleDataListBean.sectionData, e_2> {

    public HomepageBigCoffeeAdapter() {
        super(R.layout.find_big_coffee);
    }

    @Override
    protected void a(e_2 helper, HomepageBean.ResultBean.ModuleDataListBean.sectionData item) {
        // An empty image URL starts no avatar load and leaves the header view as it is. The
        // nickname is bound either way.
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
