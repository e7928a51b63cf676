/*
 * Binds homepage section entries to paid-content cards with a cover, a title, a price and a buyer
 * count. convert loads the cover through Glide, falling back to a null load so the placeholder
 * shows. It then formats the price and the buyer count into their labels.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HomepageBean;

public class VipAdapter extends BaseQuickAdapter<HomepageBean.ResultBean.ModuleDataListBean.sectionData, BaseViewHolder> {

    public VipAdapter() {
        super(R.layout.item_hp_vip);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageBean.ResultBean.ModuleDataListBean.sectionData item) {
        if (!TextUtils.isEmpty(item.getThumbnail())) {
            Glide.with(mContext)
                    .load(item.getThumbnail())
                    .placeholder(R.mipmap.hctp)
                    .centerCrop()
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.riv_title));
        } else {
            // Loading null clears any earlier image from the recycled view and leaves the hctp
            // placeholder.
            Glide.with(mContext)
                    .load((String) null)
                    .placeholder(R.mipmap.hctp)
                    .into((ImageView) helper.getView(R.id.riv_title));
        }
        helper.setText(R.id.tv_hp_vip_text, item.getTitle());
        // The price gets the 钻 suffix, e.g. price 30 shows as "30钻".
        helper.setText(R.id.tv_hp_vip_price, item.getPrice() + "钻");
        // The formatted buyer count is wrapped as "已购…人", e.g. 1.2k becomes "已购1.2k人".
        helper.setText(R.id.tv_hp_vip_num, "已购" + item.getBuyNumFormat() + "人");
    }
}
