package com.albefen.jiuducaijing.live.adapter;

import android.text.TextUtils;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.RedEnvelopeDetailsItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class RedEnvelopeDetailsAdapter extends c_2<RedEnvelopeDetailsItem.ResultBean, e_2> {
    public RedEnvelopeDetailsAdapter() {
        super(R.layout.red_envelope_detail_list);
    }

    @Override
    protected void a(e_2 helper, RedEnvelopeDetailsItem.ResultBean item) {
        // The amount is shown as received, with the diamond suffix and no number formatting.
        helper.a(R.id.name, item.getNickname())
                .a(R.id.time, item.getUpdatetime()).a(R.id.money, item.getAmoney() + "钻石");

        // A null or empty avatar URL loads the default avatar directly. Otherwise the default
        // avatar is also the placeholder and the error image.
        if (!TextUtils.isEmpty(item.getHeadimage())) {
            Picasso.with(p).load(item.getHeadimage()).error(R.mipmap.default_avatar).placeholder(R.mipmap.default_avatar).into((CircleImageView) helper.e(R.id.header_image));
        } else {
            Picasso.with(p).load(R.mipmap.default_avatar).into((CircleImageView) helper.e(R.id.header_image));
        }

        //最佳手气
        if (item.getBestluck().equals("1")) {
            helper.a(R.id.red_luck, true);
        } else {
            helper.a(R.id.red_luck, false);
        }
    }

}
