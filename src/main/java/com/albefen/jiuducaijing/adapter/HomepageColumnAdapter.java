package com.albefen.jiuducaijing.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.b.a.l;
import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.userData.HYColumnDetailsActivity;
import com.albefen.jiuducaijing.bean.UserHomepageInfoBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 个人主页专栏的适配器
 */

public class HomepageColumnAdapter extends c_2<UserHomepageInfoBean, HomepageColumnAdapter.ColumnViewHolder> {


    public HomepageColumnAdapter(@Nullable List<UserHomepageInfoBean> data) {
        super(R.layout.item_homepage_column, data);
    }

    @Override
    protected void a(ColumnViewHolder helper, final UserHomepageInfoBean item) {

        helper.a(R.id.tv_title, a(item.getTitle()))
                .a(R.id.tv_read_count, a(item.getBuyNum()))
                .a(R.id.tv_nper, a(item.getNoNum()))
                .a(R.id.tv_intro, a(item.getInfo()));

        // Only "0" marks a paid column, which reads 付费 and passes true for the read count. Any
        // other value, null included, reads 免费 and passes false.
        if ("0".equals(item.getIsPay())) {
            helper.a(R.id.tv_toll, "付费");
            helper.a(R.id.tv_read_count, true);
        } else {
            helper.a(R.id.tv_toll, "免费");
            helper.a(R.id.tv_read_count, false);
        }

        l.c(p)
                .a(item.getImgurl())
                .d(R.mipmap.hcymo)
                .j(R.mipmap.hcymo)
                .g()
                .a((RoundedImageView) helper.e(R.id.riv_title));

        // The click opens the column details with the special id under the key "sid". A null id is
        // still put into the bundle.
        helper.e(R.id.rl_main).setOnClickListener(view -> {
            Intent intent = new Intent(p, HYColumnDetailsActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("sid", item.getSpecialId());
            intent.putExtras(mBundle);
            p.startActivity(intent);
        });
    }

    class ColumnViewHolder extends e_2 {

        public ColumnViewHolder(View view) {
            super(view);
        }
    }


}
