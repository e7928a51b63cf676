package com.albefen.jiuducaijing.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.MyCollectInfo;
import com.albefen.jiuducaijing.utils.TextViewUtils;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

/**
 * 我的收藏中的收藏视频
 */

public class MyCollectVideoAdapter extends c_2<MyCollectInfo.ResultBean, e_2> {
    /**
     * Both the like flag and the delete flag count as set only when exactly "1".
     */
    public static final String FLAG_TRUE = "1";

    public MyCollectVideoAdapter() {
        super(R.layout.item_collect_video);
    }

    @Override
    protected void a(e_2 helper, MyCollectInfo.ResultBean item) {
        TextViewUtils.fillText(helper.e(R.id.share_num_tv), item.getShareorforwardnum());
        TextViewUtils.fillText(helper.e(R.id.upload_time_tv), item.getStartTime());
        TextViewUtils.fillText(helper.e(R.id.comment_num_tv), item.getCommentcount());
        TextViewUtils.fillText(helper.e(R.id.praise_num_tv), item.getFcnagreennum());
        TextViewUtils.setText(helper.e(R.id.title_tv), item.getTitle());
        TextViewUtils.setText(helper.e(R.id.click_tv), item.getClickcount());
        helper.b(R.id.praise_img,item.getIsLike().equals(FLAG_TRUE) ? R.mipmap.point_praise : R.mipmap.cancel_praise);
        helper.e(R.id.praise_num_tv, Color.parseColor(item.getIsLike().equals(FLAG_TRUE) ? "#bc2631":"#7d7e7e"));

        // A deleted video shows only the delete row and hides the content and its divider.
        // Otherwise the reverse applies.
        boolean showDelete = item.getIsdelete().equals(FLAG_TRUE);
        helper.a(R.id.delete_ll, showDelete);
        helper.a(R.id.content_ll, !showDelete);
        helper.a(R.id.content_line, !showDelete);

        helper.b(R.id.delete_tv);
        helper.b(R.id.praise_ll);
        helper.b(R.id.share_ll);
        String videoImgUrl = item.getCoverPic();
        if (!TextUtils.isEmpty(videoImgUrl)) {
            // RGB_565 takes 2 bytes per pixel instead of 4. At 3x density 200x165 dp is 600x495
            // px, about 594 KB. NO_CACHE and NO_STORE skip Picasso's memory cache, so every bind
            // loads the cover again.
            Picasso.with(p)
                    .load(videoImgUrl)
                    .config(Bitmap.Config.RGB_565)
                    .resize(ScreenUtils.dpToPx(p, 200), ScreenUtils.dpToPx(p, 165))
                    .centerInside()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.mipmap.hcymo).error(R.mipmap.hcymo)
                    .into((ImageView) helper.e(R.id.cover_img));

        }

    }
}
