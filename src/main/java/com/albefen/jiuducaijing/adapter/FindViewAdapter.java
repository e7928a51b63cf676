/*
 * Renders hot-search results as rows with an optional picture, a title and a one-line source
 * caption. convert first lets LineBaseAdapter do its own binding. It then has Glide load the
 * picture when a URL exists, and it builds the caption from fields picked by the item's flag.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HotSearchInfo;

public class FindViewAdapter extends LineBaseAdapter<HotSearchInfo.ResultBean, BaseViewHolder> {

    public FindViewAdapter() {
        super(R.layout.find_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearchInfo.ResultBean item) {
        super.convert(helper, item);
        // Rows are recycled, so both branches set the picture's visibility. A row without a URL
        // hides the view instead of showing the picture of the item it last held.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            Glide.with(this.mContext)
                    .load(item.getImgUrl())
                    .placeholder(R.mipmap.hctp)
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.find_view_iv));
            helper.getView(R.id.find_view_iv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.find_view_iv).setVisibility(View.GONE);
        }

        helper.setText(R.id.find_view_content, item.getTitle());
        // Flag "1" joins category, read count with the 阅读 suffix, and creation time, e.g. "Macro •
        // 120阅读 • 10:30". Any other flag joins source and creation time.
        if(item.getFlag().equals("1")){
            helper.setText(R.id.find_view_source, item.getClassifyName() + " • " + item.getClickCount() + "阅读 • " + item.getCreatetime());
        }else {
            helper.setText(R.id.find_view_source, item.getSource() + " • " + item.getCreatetime());
        }


    }
}
