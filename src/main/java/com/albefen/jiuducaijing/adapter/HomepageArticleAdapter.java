/*
 * Binds article rows for a user homepage: a filtered title, an info line joining category, read
 * count and creation time, and a cover image. When the item has no image URL the cover view is
 * hidden, so a recycled row never shows another article's picture.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.bean.UserHomepageInfoBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HomepageArticleAdapter extends BaseQuickAdapter<UserHomepageInfoBean, HomepageArticleAdapter.HomepageArticleViewHolder> {
    public HomepageArticleAdapter(@Nullable List<UserHomepageInfoBean> data) {
        super(R.layout.item_homepage_view, data);
    }

    @Override
    protected void convert(HomepageArticleViewHolder helper, UserHomepageInfoBean item) {
        String classifyName = item.getClassifyName();
        String clickcount = item.getClickcount();
        String createtime = item.getCreatetime();
        helper.setText(R.id.tv_title, InputFilters.filterText(item.getArttitle()))
                .setText(R.id.tv_info, classifyName + " • " + clickcount + "阅读 • " + createtime);

        if (!TextUtils.isEmpty(item.getArtimgurl())) {
            helper.setGone(R.id.riv_title, true);
            // Glide decodes at a fixed 800×350 size and skips the fade-in animation, showing the
            // placeholder while loading.
            Glide.with(mContext).load(item.getArtimgurl()).placeholder(R.mipmap.hcymo).error(R.mipmap.hcymo).override(800, 350).dontAnimate().into((RoundedImageView) helper.getView(R.id.riv_title));
        } else {
            helper.setGone(R.id.riv_title, false);
        }
    }

    /**
     * Holder type named in the adapter's generic parameters; it adds nothing to BaseViewHolder.
     */
    public class HomepageArticleViewHolder extends BaseViewHolder {
        public HomepageArticleViewHolder(View view) {
            super(view);
        }
    }
}
