package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.b.a.l;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HotSearchInfo;

public class FindViewAdapter extends LineBaseAdapter<HotSearchInfo.ResultBean, e_2> {

    public FindViewAdapter() {
        super(R.layout.find_view);
    }

    @Override
    protected void a(e_2 helper, HotSearchInfo.ResultBean item) {
        // The LineBaseAdapter binding runs before this class sets its own fields.
        super.a(helper, item);
        // Visibility is set in both branches so a recycled row never keeps an image it no longer
        // has.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            l.c(this.p)
                    .a(item.getImgUrl())
                    .d(R.mipmap.hctp)
                    .g()
                    .a((ImageView) helper.e(R.id.find_view_iv));
            helper.e(R.id.find_view_iv).setVisibility(View.VISIBLE);
        } else {
            helper.e(R.id.find_view_iv).setVisibility(View.GONE);
        }

        helper.a(R.id.find_view_content, item.getTitle());
        // Flag "1" shows the classify name, read count and time, e.g. "财经 • 25阅读 • 10:00". Any
        // other flag shows the source and time. A null flag throws.
        if(item.getFlag().equals("1")){
            helper.a(R.id.find_view_source, item.getClassifyName() + " • " + item.getClickCount() + "阅读 • " + item.getCreatetime());
        }else {
            helper.a(R.id.find_view_source, item.getSource() + " • " + item.getCreatetime());
        }


    }
}
