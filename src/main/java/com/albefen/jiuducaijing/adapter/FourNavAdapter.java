/*
 * Binds homepage section entries to navigation tiles that show a name and an icon. convert sets
 * the name on every bind. Only when an icon URL is present does it have Glide load the icon,
 * centre-cropped, with a placeholder while loading.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HomepageBean;

public class FourNavAdapter extends BaseQuickAdapter<HomepageBean.ResultBean.ModuleDataListBean.sectionData, BaseViewHolder> {

    public FourNavAdapter( ) {
        super(R.layout.item_hp_fourn);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageBean.ResultBean.ModuleDataListBean.sectionData item) {
        helper.setText(R.id.hp_iv_title, item.getName());
        // With an empty or null icon URL, no Glide request is made and the image view is left as
        // it is.
        if (!TextUtils.isEmpty(item.getIcon())) {
            Glide.with(mContext)
                    .load(item.getIcon())
                    .placeholder(R.mipmap.hcymo)
                    .centerCrop()
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.hp_iv_image));
        }
    }
}
