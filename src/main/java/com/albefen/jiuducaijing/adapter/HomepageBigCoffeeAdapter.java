package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HomepageBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomepageBigCoffeeAdapter extends BaseQuickAdapter<HomepageBean.ResultBean.ModuleDataListBean.sectionData, BaseViewHolder> {

    public HomepageBigCoffeeAdapter() {
        super(R.layout.find_big_coffee);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageBean.ResultBean.ModuleDataListBean.sectionData item) {
        // An empty image URL starts no avatar load and leaves the header view as it is. The
        // nickname is bound either way.
        if (!TextUtils.isEmpty(item.getImage()))
            Glide.with(mContext)
                    .load(item.getImage())
                    .error(R.mipmap.default_avatar)
                    .dontAnimate()
                    .override(300, 300)
                    .into((CircleImageView) helper.getView(R.id.find_big_coffee_header));
        helper.setText(R.id.find_big_coffee_name, item.getNickname());
    }
}
