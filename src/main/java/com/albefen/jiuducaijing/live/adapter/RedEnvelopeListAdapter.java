/*
 * Fills one row per red-envelope record with the sender's nickname, the creation time and a
 * circular avatar loaded through Picasso. Unlike the details list it shows no amount and no
 * best-luck marker. Rows come from data added through the base adapter, as the constructor passes
 * only the layout.
 */
package com.albefen.jiuducaijing.live.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.RedEnvelopeListInfo;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class RedEnvelopeListAdapter extends BaseQuickAdapter<RedEnvelopeListInfo.ResultBean, BaseViewHolder> {
    public RedEnvelopeListAdapter() {
        super(R.layout.red_envelope_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedEnvelopeListInfo.ResultBean item) {
        helper.setText(R.id.name, item.getNickname())
                .setText(R.id.time, item.getCreatetime());
        // A non-empty avatar address loads with the default avatar as placeholder and error image.
        // An empty or null one loads the default avatar directly, so a recycled row never keeps a
        // previous user's picture.
        if (!TextUtils.isEmpty(item.getHeadimage())) {
            Picasso.with(mContext).load(item.getHeadimage()).error(R.mipmap.default_avatar).placeholder(R.mipmap.default_avatar).into((CircleImageView) helper.getView(R.id.header_image));
        } else {
            Picasso.with(mContext).load(R.mipmap.default_avatar).into((CircleImageView) helper.getView(R.id.header_image));
        }
    }

}
