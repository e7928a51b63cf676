package com.albefen.jiuducaijing.live.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.LockItem;
import com.squareup.picasso.Picasso;

/**
 * Binds one gift item in a single fixed layout.
 */
public class LockItemAdapter extends c_2<LockItem, e_2> {
    public LockItemAdapter() {
        super(R.layout.item_live_lock);
    }

    @Override
    protected void a(e_2 helper, LockItem item) {
        // A failure while binding one item is printed and skipped, so the rest of the list still
        // binds.
        try {
            // With no image URL nothing is loaded and the image view keeps its current content.
            if(!TextUtils.isEmpty(item.getMediumpic())){
                helper.e(R.id.live_gift_image).setTag(item.getMediumpic());
                Picasso.with(p)
                        .load(item.getMediumpic())
                        .placeholder(R.mipmap.hcymo)
                        .error(R.mipmap.hcymo)
                        .into(((ImageView) helper.e(R.id.live_gift_image)));
            }
            // A true status draws the lock border. Otherwise the text and background are set to
            // white.
            if(item.isStatus()){
                helper.d(R.id.live_gift, R.drawable.lock_boder);
            }else{
                helper.c(R.id.live_gift,Color.parseColor("#ffffff"));
                helper.e(R.id.live_gift).setBackgroundColor(Color.parseColor("#ffffff"));
            }
            helper.a(R.id.live_gift_name,item.getGiftname());
            helper.a(R.id.live_gift_price,item.getNmoney());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
