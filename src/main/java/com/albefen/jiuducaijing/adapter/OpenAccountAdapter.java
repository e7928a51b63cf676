/*
 * Shows one image per open-account entry, loading its picture URL with Picasso and using a
 * placeholder image while loading, on failure or when the URL is empty.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.OpenAccountBean;
import com.squareup.picasso.Picasso;

public class OpenAccountAdapter extends BaseQuickAdapter<OpenAccountBean.ResultBean, BaseViewHolder> {
    public OpenAccountAdapter() {
        super(R.layout.item_open_account);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenAccountBean.ResultBean item) {
        // Without a URL nothing is loaded, so the placeholder is shown directly.
        if (!TextUtils.isEmpty(item.getOpenaccountpic())) {
            Picasso.with(mContext).load(item.getOpenaccountpic())
                    .error(R.mipmap.hcymo).placeholder(R.mipmap.hcymo)
                    .into((ImageView) helper.getView(R.id.open_account_img));
        } else {
            // Cancelling first stops a load still pending for the previous entry on this recycled
            // view from replacing the placeholder.
            Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.open_account_img));
            helper.setImageResource(R.id.open_account_img, R.mipmap.hcymo);
        }
    }
}
