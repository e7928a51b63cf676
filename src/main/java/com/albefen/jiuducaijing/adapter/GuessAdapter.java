/*
 * Binds recommended videos into adapter_guess rows. Each row gets a thumbnail at 140×80dp, a price
 * badge for paid videos, and the title, publish time and formatted click count, with a divider
 * under every row but the last.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.VideoDetailRecommendData;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class GuessAdapter  extends BaseQuickAdapter<VideoDetailRecommendData, BaseViewHolder>{

    public GuessAdapter() {
        super(R.layout.adapter_guess);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDetailRecommendData item) {

        if(mData!=null){
            // The divider becomes INVISIBLE only on the last position; with 5 items that is
            // position 4.
            helper.setVisible(R.id.view,helper.getLayoutPosition() !=mData.size()-1);
        }

        if (!TextUtils.isEmpty(item.getThumbnail())){
            // NO_CACHE and NO_STORE skip Picasso's memory cache for both reading and writing.
            // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, so these thumbnails take
            // less memory.
            Picasso.with(mContext)
                    .load(item.getThumbnail())
                    .config(Bitmap.Config.RGB_565)//设置图片解码格式
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .resize(ScreenUtils.dpToPx(mContext, 140.0F), ScreenUtils.dpToPx(mContext, 80.0F))
                    .placeholder(R.mipmap.hcymo)
                    .error(R.mipmap.hcymo)
                    .into((RoundedImageView) helper.getView(R.id.iv_guess));
        }

        // videoType 2 shows the price with the 钻 (diamond) suffix and its icon, for example 50钻;
        // any other type hides both views.
        if (2 == item.getVideoType()){
            helper.setVisible(R.id.tv_video_price,true);
            helper.setVisible(R.id.iv_video_price,true);
            helper.setText(R.id.tv_video_price,item.getPrice()+"钻");
        }else{
            helper.setVisible(R.id.tv_video_price,false);
            helper.setVisible(R.id.iv_video_price,false);
        }
        helper.setText(R.id.title_guess, item.getTitle())
                .setText(R.id.description_guess, item.getPublishTime())
                .setText(R.id.times_play_guess, item.getClickNumFormat());
    }
}
