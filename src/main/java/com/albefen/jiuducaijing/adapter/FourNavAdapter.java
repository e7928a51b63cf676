package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.b.a.l;
import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HomepageBean;

/**
 * Grid of four entries showing a name and an icon.
 */
public class FourNavAdapter extends c_2<HomepageBean.ResultBean.ModuleDataListBean.sectionData, e_2> {

    public FourNavAdapter( ) {
        super(R.layout.item_hp_fourn);
    }

    @Override
    protected void a(e_2 helper, HomepageBean.ResultBean.ModuleDataListBean.sectionData item) {
        helper.a(R.id.hp_iv_title, item.getName());
        // The icon is requested only for a non-empty URL, so a reused cell keeps its previous
        // image otherwise.
        if (!TextUtils.isEmpty(item.getIcon())) {
            l.c(this.p)
                    .a(item.getIcon())
                    .d(R.mipmap.hcymo)
                    .d()
                    .g()
                    .a((ImageView) helper.e(R.id.hp_iv_image));
        }
    }
}
