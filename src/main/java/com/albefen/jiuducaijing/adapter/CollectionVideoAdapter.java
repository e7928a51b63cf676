/*
 * Binds collected videos (MyCollectInfo.ResultBean) into rows of the item_video_spage layout. The
 * constructor reads the display size once, and convert uses the width to size each cover image.
 * convert fills the title, click count and the first ten characters of the start time, then starts
 * a Picasso load that bypasses the memory cache. All binding work runs inside one try block, so an
 * exception stops binding for that row only.
 */
package com.albefen.jiuducaijing.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.MyCollectInfo;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class CollectionVideoAdapter extends  BaseQuickAdapter<MyCollectInfo.ResultBean, CollectionVideoAdapter.ViewHolder> {

    Context context;
    int screenWidth;
    int screenHeight;

    public CollectionVideoAdapter(Context context) {
        super(R.layout.item_video_spage);
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // The width is taken once at construction, so a later rotation does not change the image
        // size.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    @Override
    protected void convert(ViewHolder helper, MyCollectInfo.ResultBean item) {


        if (item != null) {

            try {

                helper.textTitle.setText(item.getTitle());
                helper.textAmount.setText(item.getClickcount());
                // Only the first ten characters are shown. A null or shorter start time throws
                // here, the catch below logs it, and the cover load for that row is skipped.
                helper.textComments.setText(item.getStartTime().substring(0,10));

                    // A fresh object per bind serves as the Picasso tag; nothing else in this
                    // class holds a reference to it.
                    Object object = new Object();

                    if (item.getCoverPic() != null) {

                        // Picasso rejects an empty path with an IllegalArgumentException, so an
                        // empty string is filtered out as well as null.
                        if (!"".equals(item.getCoverPic())) {

                            // Target size is the screen width minus 20dp by 165dp, scaled to fit
                            // inside. NO_CACHE and NO_STORE neither read nor write Picasso's
                            // memory cache, and hcymo is shown while loading and on error.
                            Picasso.with(context).load(item.getCoverPic()).config(Bitmap.Config.RGB_565).tag(object).
                                    resize(screenWidth - ScreenUtils.dpToPx(context, 20f), ScreenUtils.dpToPx(context, 165f)).centerInside().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                    .placeholder(R.mipmap.hcymo).error(R.mipmap.hcymo).into(helper.videoImage);

                        }

                    }

                System.gc();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    public class ViewHolder extends BaseViewHolder{
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.video_image)
        ImageView videoImage;
        @BindView(R.id.text_amount)
        TextView textAmount;
        @BindView(R.id.text_comments)
        TextView textComments;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
