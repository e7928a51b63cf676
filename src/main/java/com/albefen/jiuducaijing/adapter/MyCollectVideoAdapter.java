/*
 * Binds favorited videos in the user's collection list. Text fields go through
 * TextViewUtils.setTextOrEmpty, the like flag picks the icon and count color, and a deleted flag
 * swaps the content for a delete panel. The cover loads with Picasso, downsampled and uncached.
 * Clicks on delete, like and share go to the adapter's child click listener.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.MyCollectInfo;
import com.albefen.jiuducaijing.utils.TextViewUtils;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

/**
 * 我的收藏中的收藏视频
 */

public class MyCollectVideoAdapter extends BaseQuickAdapter<MyCollectInfo.ResultBean, BaseViewHolder> {
    /**
     * String value that counts as true for the isLike and isdelete flags.
     */
    public static final String FLAG_TRUE = "1";

    public MyCollectVideoAdapter() {
        super(R.layout.item_collect_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectInfo.ResultBean item) {
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.share_num_tv), item.getShareorforwardnum());
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.upload_time_tv), item.getStartTime());
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.comment_num_tv), item.getCommentcount());
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.praise_num_tv), item.getFcnagreennum());
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.title_tv), item.getTitle());
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.click_tv), item.getClickcount());
        // isLike is compared by calling equals on it, so a null value throws NullPointerException;
        // the same holds for isdelete below.
        helper.setImageResource(R.id.praise_img,item.getIsLike().equals(FLAG_TRUE) ? R.mipmap.point_praise : R.mipmap.cancel_praise);
        helper.setTextColor(R.id.praise_num_tv, Color.parseColor(item.getIsLike().equals(FLAG_TRUE) ? "#bc2631":"#7d7e7e"));

        // A deleted video shows only the delete panel, with the content and its divider line
        // hidden; a live video shows the reverse.
        boolean showDelete = item.getIsdelete().equals(FLAG_TRUE);
        helper.setGone(R.id.delete_ll, showDelete);
        helper.setGone(R.id.content_ll, !showDelete);
        helper.setGone(R.id.content_line, !showDelete);

        helper.addOnClickListener(R.id.delete_tv);
        helper.addOnClickListener(R.id.praise_ll);
        helper.addOnClickListener(R.id.share_ll);
        String videoImgUrl = item.getCoverPic();
        if (!TextUtils.isEmpty(videoImgUrl)) {
            // RGB_565, a 200x165 dp resize with centerInside, and no memory caching keep bitmap
            // memory low; e.g. on a 2x screen the decode is bounded by 400x330 px. An empty URL
            // starts no load.
            Picasso.with(mContext)
                    .load(videoImgUrl)
                    .config(Bitmap.Config.RGB_565)
                    .resize(ScreenUtils.dpToPx(mContext, 200), ScreenUtils.dpToPx(mContext, 165))
                    .centerInside()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.mipmap.hcymo).error(R.mipmap.hcymo)
                    .into((ImageView) helper.getView(R.id.cover_img));

        }

    }
}
