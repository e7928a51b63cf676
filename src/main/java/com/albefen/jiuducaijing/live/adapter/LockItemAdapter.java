/*
 * Shows each LockItem as a gift cell in item_live_lock, with a remote image, the name and the
 * price. The cell gets the lock_boder background when the item's status is true and a white one
 * otherwise.
 */
package com.albefen.jiuducaijing.live.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.LockItem;
import com.squareup.picasso.Picasso;

public class LockItemAdapter extends BaseQuickAdapter<LockItem, BaseViewHolder> {
    public LockItemAdapter() {
        super(R.layout.item_live_lock);
    }

    @Override
    protected void convert(BaseViewHolder helper, LockItem item) {
        // Any exception while binding is printed, and the cell keeps whatever had been set up to
        // that point.
        try {
            if(!TextUtils.isEmpty(item.getMediumpic())){
                // The image view is tagged with its URL before Picasso loads into it; with an
                // empty URL no load starts and the view keeps its current image.
                helper.getView(R.id.live_gift_image).setTag(item.getMediumpic());
                Picasso.with(mContext)
                        .load(item.getMediumpic())
                        .placeholder(R.mipmap.hcymo)
                        .error(R.mipmap.hcymo)
                        .into(((ImageView) helper.getView(R.id.live_gift_image)));
            }
            if(item.isStatus()){
                helper.setBackgroundRes(R.id.live_gift, R.drawable.lock_boder);
            }else{
                helper.setBackgroundColor(R.id.live_gift,Color.parseColor("#ffffff"));
                helper.getView(R.id.live_gift).setBackgroundColor(Color.parseColor("#ffffff"));
            }
            helper.setText(R.id.live_gift_name,item.getGiftname());
            helper.setText(R.id.live_gift_price,item.getNmoney());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
