/*
 * Binds homepage section entries into the find_big_coffee layout, loading the round avatar through
 * Glide and setting the nickname. Its binding is the same as HomepageBigCoffeeAdapter and it takes
 * the same item type.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HomepageBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomepageCoffeeListAdapter extends BaseQuickAdapter<HomepageBean.ResultBean.ModuleDataListBean.sectionData, BaseViewHolder> {

    /**
     * Rows use the find_big_coffee layout.
     */
    public HomepageCoffeeListAdapter() {
        super(R.layout.find_big_coffee);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageBean.ResultBean.ModuleDataListBean.sectionData item) {
        // An empty image URL shows the default avatar in the header view, and the name is still
        // bound.
        if (!TextUtils.isEmpty(item.getImage()))
            Glide.with(mContext)
                    .load(item.getImage())
                    .error(R.mipmap.default_avatar)
                    .dontAnimate()
                    .override(300, 300)
                    .into((CircleImageView) helper.getView(R.id.find_big_coffee_header));
        else
            Glide.with(mContext)
                    .load(R.mipmap.default_avatar)
                    .dontAnimate()
                    .into((CircleImageView) helper.getView(R.id.find_big_coffee_header));
        helper.setText(R.id.find_big_coffee_name, item.getNickname());
    }

}
