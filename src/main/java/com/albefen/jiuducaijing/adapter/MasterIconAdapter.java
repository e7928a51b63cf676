package com.albefen.jiuducaijing.adapter;

import android.widget.ImageView;

import com.b.a.l;
import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.StockInfo;

/**
 * Each row shows only the focus user's head image, with default_avatar passed to the loader.
 */
public class MasterIconAdapter extends c_2<StockInfo.Result.Focus, e_2> {

    public MasterIconAdapter() {
        super(R.layout.item_master_icon);
    }

    @Override
    protected void a(e_2 viewHolder, StockInfo.Result.Focus item) {
        l.c(p)
                .a(item.headimage)
                .j(R.mipmap.default_avatar)
                .a((ImageView) viewHolder.e(R.id.user_icon_img));
    }
}
