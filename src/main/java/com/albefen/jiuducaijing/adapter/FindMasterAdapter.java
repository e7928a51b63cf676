package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;

import com.b.a.l;
import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.FindInfo;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Uses the find_big_coffee row layout shared with the homepage coffee adapters, here for master
 * entries.
 */
public class FindMasterAdapter extends c_2<FindInfo.ResultBean.MastersBean, e_2> {

    public FindMasterAdapter() {
        super(R.layout.find_big_coffee);
    }

    @Override
    protected void a(e_2 helper, FindInfo.ResultBean.MastersBean item) {
        // An empty image URL skips the avatar load; the nickname is bound either way.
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
