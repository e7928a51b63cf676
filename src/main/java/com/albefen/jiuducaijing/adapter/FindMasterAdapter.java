/*
 * Binds featured experts from the discovery data into the find_big_coffee layout, showing a round
 * avatar loaded through Glide and the nickname.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.FindInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public class FindMasterAdapter extends BaseQuickAdapter<FindInfo.ResultBean.MastersBean, BaseViewHolder> {

    /**
     * The layout is the same one used by the two homepage expert adapters.
     */
    public FindMasterAdapter() {
        super(R.layout.find_big_coffee);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindInfo.ResultBean.MastersBean item) {
        // An empty image URL loads the default avatar; the nickname is bound either way.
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
