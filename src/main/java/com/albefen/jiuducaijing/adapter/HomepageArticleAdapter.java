package com.albefen.jiuducaijing.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.b.a.l;
import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.UserHomepageInfoBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HomepageArticleAdapter extends c_2<UserHomepageInfoBean, HomepageArticleAdapter.HomepageArticleViewHolder> {
    public HomepageArticleAdapter(@Nullable List<UserHomepageInfoBean> data) {
        super(R.layout.item_homepage_view, data);
    }

    @Override
    protected void a(HomepageArticleViewHolder helper, UserHomepageInfoBean item) {
        String classifyName = item.getClassifyName();
        String clickcount = item.getClickcount();
        String createtime = item.getCreatetime();
        // The info line joins its three values directly, so a null one prints as "null".
        helper.a(R.id.tv_title, a(item.getArttitle()))
                .a(R.id.tv_info, classifyName + " • " + clickcount + "阅读 • " + createtime);

        // The image view is shown only for articles that have an image URL.
        if (!TextUtils.isEmpty(item.getArtimgurl())) {
            helper.a(R.id.riv_title, true);
            l.c(p).a(item.getArtimgurl()).d(R.mipmap.hcymo).j(R.mipmap.hcymo).e(800, 350).g().a((RoundedImageView) helper.e(R.id.riv_title));
        } else {
            helper.a(R.id.riv_title, false);
        }
    }

    public class HomepageArticleViewHolder extends e_2 {
        public HomepageArticleViewHolder(View view) {
            super(view);
        }
    }
}
