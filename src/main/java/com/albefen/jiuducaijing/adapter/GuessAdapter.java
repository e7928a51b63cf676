package com.albefen.jiuducaijing.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.VideoDetailRecommendData;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class GuessAdapter  extends c_2<VideoDetailRecommendData,e_2>{

    public GuessAdapter() {
        super(R.layout.adapter_guess);
    }

    @Override
    protected void a(e_2 helper, VideoDetailRecommendData item) {

        // Every row but the last gets true for R.id.view. The call is skipped when s is null.
        if(s!=null){
            helper.b(R.id.view,helper.getLayoutPosition() !=s.size()-1);
        }

        if (!TextUtils.isEmpty(item.getThumbnail())){
            // NO_CACHE and NO_STORE keep thumbnails out of Picasso's memory cache for both reads
            // and writes. RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888. Images are
            // resized to 140 by 80 dp.
            Picasso.with(p)
                    .load(item.getThumbnail())
                    .config(Bitmap.Config.RGB_565)//设置图片解码格式
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .resize(ScreenUtils.dpToPx(p, 140.0F), ScreenUtils.dpToPx(p, 80.0F))
                    .placeholder(R.mipmap.hcymo)
                    .error(R.mipmap.hcymo)
                    .into((RoundedImageView) helper.e(R.id.iv_guess));
        }

        // Only videoType 2 shows a price, as the price followed by 钻; every other type gets false
        // for both price views.
        if (2 == item.getVideoType()){
            helper.b(R.id.tv_video_price,true);
            helper.b(R.id.iv_video_price,true);
            helper.a(R.id.tv_video_price,item.getPrice()+"钻");
        }else{
            helper.b(R.id.tv_video_price,false);
            helper.b(R.id.iv_video_price,false);
        }
        helper.a(R.id.title_guess, item.getTitle())
                .a(R.id.description_guess, item.getPublishTime())
                .a(R.id.times_play_guess, item.getClickNumFormat());
    }
}
