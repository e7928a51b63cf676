package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.b.a.l;
import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HomepageBean;

public class InfoAdapter extends c_2<HomepageBean.ResultBean.ModuleDataListBean.sectionData, e_2> {

    public InfoAdapter() {
        super(R.layout.item_hp_info);
    }

    @Override
    protected void a(e_2 helper, HomepageBean.ResultBean.ModuleDataListBean.sectionData item) {
        helper.a(R.id.find_view_content, item.getTitle());
        // Null fields print as "null", e.g. "null • 10:00 • 股票".
        helper.a(R.id.find_view_source, item.getNickname() + " • " + item.getPublishTime() + " • " + item.getClassifyName());
        // The image is given true only when a thumbnail URL exists. Both branches set it, so a
        // reused row never keeps the other state.
        if (!TextUtils.isEmpty(item.getThumbnail())) {
            l.c(this.p)
                    .a(item.getThumbnail())
                    .d(R.mipmap.hctp)
                    .d()
                    .g()
                    .a((ImageView) helper.e(R.id.find_view_iv));
            helper.a(R.id.find_view_iv, true);
        } else {
            helper.a(R.id.find_view_iv, false);
        }
        int adapterPosition = helper.getAdapterPosition();
        // Only adapter position 0 gives line_view false. Any other value, including -1 for an
        // unbound holder, gives true.
        if(0 == adapterPosition){
            helper.a(R.id.line_view,false);
        }else {
            helper.a(R.id.line_view,true);
        }

    }
}
