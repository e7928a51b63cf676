package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.b.a.l;
import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.FindInfo;
import com.albefen.jiuducaijing.utils.SpanUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class FindLiveAdapter extends c_2<FindInfo.ResultBean.RecommendLiveBean, e_2> {

    public FindLiveAdapter() {
        super(R.layout.find_live);
    }

    @Override
    protected void a(e_2 helper, FindInfo.ResultBean.RecommendLiveBean item) {
        // The avatar load is skipped when the image URL is empty.
        if (!TextUtils.isEmpty(item.getImage()))
            l.c(p)
                    .a(item.getImage())
                    .j(R.mipmap.default_avatar)
                    .e(300, 300)
                    .g()
                    .a((CircleImageView) helper.e(R.id.find_live_header));
        helper.a(R.id.find_live_name, item.getNickname())
                .a(R.id.find_live_content, item.getIntro());
        // Each count is highlighted in #ff9800 inside its own label, e.g. "12" within "12人看过". An
        // empty count leaves that label unchanged.
        if (!TextUtils.isEmpty(item.getLookCount()))
            SpanUtils.setColorForMatches((TextView) helper.e(R.id.find_live_look),
                    item.getLookCount() + "人看过", item.getLookCount(), "#ff9800");
        if (!TextUtils.isEmpty(item.getCommentCount()))
            SpanUtils.setColorForMatches((TextView) helper.e(R.id.find_live_comment),
                    item.getCommentCount() + "条评论", item.getCommentCount(), "#ff9800");

    }

}
