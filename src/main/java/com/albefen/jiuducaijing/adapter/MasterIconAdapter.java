/*
 * Shows one avatar per focus entry in item_master_icon rows, loading the entry's headimage URL
 * with Glide and falling back to the default avatar on failure. No other field of the item is
 * read.
 */
package com.albefen.jiuducaijing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.StockInfo;

public class MasterIconAdapter extends BaseQuickAdapter<StockInfo.Result.Focus, BaseViewHolder> {

    public MasterIconAdapter() {
        super(R.layout.item_master_icon);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, StockInfo.Result.Focus item) {
        Glide.with(mContext)
                .load(item.headimage)
                .error(R.mipmap.default_avatar)
                .into((ImageView) viewHolder.getView(R.id.user_icon_img));
    }
}
