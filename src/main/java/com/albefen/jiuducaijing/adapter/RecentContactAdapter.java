package com.albefen.jiuducaijing.adapter;

import android.widget.TextView;

import com.b.a.l;
import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.RecentContactSbean;
import com.albefen.jiuducaijing.utils.SpanUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 最近联系人
 */
public class RecentContactAdapter extends c_2<RecentContactSbean.ResultBean,e_2> {

    /**
     * Null until setKeyword runs. It is passed as-is to setColorForMatches with colour #e51c23.
     */
    private String keyword;

    public RecentContactAdapter() {
        super(R.layout.activity_search_recentcontact);
    }

    /**
     * Does not refresh rows. Rows already bound keep their old highlight until rebound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void a(e_2 helper, RecentContactSbean.ResultBean item) {
        l.c(p).a(item.getContactsImg())
                .d( R.mipmap.default_avatar)
                .j(R.mipmap.default_avatar)
                .g()
                .a((CircleImageView) helper.e(R.id.iv_seco_image));

        SpanUtils.setColorForMatches((TextView) helper.e(R.id.tv_seco_text), item.getContactsName(), keyword, "#e51c23");

    }
}
