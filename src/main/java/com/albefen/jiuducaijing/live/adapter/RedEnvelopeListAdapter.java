package com.albefen.jiuducaijing.live.adapter;

import android.text.TextUtils;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.RedEnvelopeListInfo;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class RedEnvelopeListAdapter extends c_2<RedEnvelopeListInfo.ResultBean, e_2> {
    public RedEnvelopeListAdapter() {
        super(R.layout.red_envelope_list);
    }

    @Override
    protected void a(e_2 helper, RedEnvelopeListInfo.ResultBean item) {
        helper.a(R.id.name, item.getNickname())
                .a(R.id.time, item.getCreatetime());
        // A null or empty avatar URL loads the default avatar directly. Otherwise the default
        // avatar is also the placeholder while loading and the image shown on failure.
        if (!TextUtils.isEmpty(item.getHeadimage())) {
            Picasso.with(p).load(item.getHeadimage()).error(R.mipmap.default_avatar).placeholder(R.mipmap.default_avatar).into((CircleImageView) helper.e(R.id.header_image));
        } else {
            Picasso.with(p).load(R.mipmap.default_avatar).into((CircleImageView) helper.e(R.id.header_image));
        }
    }

}
