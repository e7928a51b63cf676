package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.view.View;

import com.b.a.l;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.FindInfo;
import com.makeramen.roundedimageview.RoundedImageView;

public class FindNewsAdapter extends LineBaseAdapter<FindInfo.ResultBean.FinacirclenewsBean,e_2> {
    public FindNewsAdapter() {
        super(R.layout.find_view);
    }

    @Override
    protected void a(e_2 helper, FindInfo.ResultBean.FinacirclenewsBean item) {
        super.a(helper, item);

        // With no image URL the avatar view is set to GONE, so it takes no space and shows no
        // placeholder.
        if (!TextUtils.isEmpty(item.getViewpointImgurl())) {

            l.c(p)
                    .a(item.getViewpointImgurl())
                    .d(R.mipmap.default_avatar)
                    .g()
                    .a((RoundedImageView) helper.e(R.id.find_view_iv));

            helper.e(R.id.find_view_iv).setVisibility(View.VISIBLE);

        } else {
            helper.e(R.id.find_view_iv).setVisibility(View.GONE);
        }


        // Nicknames over 6 characters are cut to 6 plus "...". For example, a 9-character name
        // shows its first 6 characters, then "...", then " • N评论 • time".
        helper.a(R.id.find_view_content,item.getViewpointTitle())
                .a(R.id.find_view_source,(item.getNickName().length()>6?
                        item.getNickName().substring(0,6)+"...":item.getNickName())
                        +" • "+item.getCommentNum()+"评论 • "+item.getCreatetime());
    }

}
