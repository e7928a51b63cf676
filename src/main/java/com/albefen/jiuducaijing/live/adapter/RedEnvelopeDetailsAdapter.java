/*
 * Fills one row per red-envelope claim: the claimer's nickname, the update time, the amount with a
 * diamond suffix, a circular avatar loaded through Picasso, and a best-luck marker. The adapter is
 * built with only a layout, so its data has to be supplied through the base adapter's own methods.
 */
package com.albefen.jiuducaijing.live.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.RedEnvelopeDetailsItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class RedEnvelopeDetailsAdapter extends BaseQuickAdapter<RedEnvelopeDetailsItem.ResultBean, BaseViewHolder> {
    public RedEnvelopeDetailsAdapter() {
        super(R.layout.red_envelope_detail_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedEnvelopeDetailsItem.ResultBean item) {
        helper.setText(R.id.name, item.getNickname())
                .setText(R.id.time, item.getUpdatetime()).setText(R.id.money, item.getAmoney() + "钻石");

        // A non-empty avatar address is loaded with the default avatar as both the placeholder and
        // the error image. Otherwise the default avatar is loaded directly, which also replaces a
        // recycled row's old picture.
        if (!TextUtils.isEmpty(item.getHeadimage())) {
            Picasso.with(mContext).load(item.getHeadimage()).error(R.mipmap.default_avatar).placeholder(R.mipmap.default_avatar).into((CircleImageView) helper.getView(R.id.header_image));
        } else {
            Picasso.with(mContext).load(R.mipmap.default_avatar).into((CircleImageView) helper.getView(R.id.header_image));
        }

        //最佳手气
        if (item.getBestluck().equals("1")) {
            // Only a best-luck value of exactly "1" shows the marker; any other value hides it.
            // getBestluck must be non-null, because equals is called on it.
            helper.setGone(R.id.red_luck, true);
        } else {
            helper.setGone(R.id.red_luck, false);
        }
    }

}
