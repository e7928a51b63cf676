package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.b.a.l;
import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HomepageBean;

public class VideoAdapter extends c_2<HomepageBean.ResultBean.ModuleDataListBean.sectionData, e_2> {

    public VideoAdapter() {
        super(R.layout.item_hp_video);
    }

    @Override
    protected void a(e_2 helper, HomepageBean.ResultBean.ModuleDataListBean.sectionData item) {
        // An empty thumbnail leaves the previous image in place.
        if (!TextUtils.isEmpty(item.getThumbnail())) {
            l.c(this.p)
                    .a(item.getThumbnail())
                    .d(R.mipmap.hctp)
                    .d()
                    .g()
                    .a((ImageView) helper.e(R.id.riv_hp_live));
        }
        helper.a(R.id.tv_hp_vip_text, item.getTitle());
        helper.a(R.id.tv_comment, item.getCommentNumFormat());
        helper.a(R.id.tv_praise, item.getLikeNumFormat());
        helper.b(R.id.ll_dianzan);
        // Comparing against the literal first sends a null isLike to the else branch. Both
        // branches set the icon and the color, so recycled rows carry no stale like state.
        if ("true".equals(item.getIsLike())) {
            helper.b(R.id.iv_praise, R.mipmap.point_praise);
            helper.e(R.id.tv_praise,p.getResources().getColor(R.color.noread_msg_red));
        } else
        {
            helper.b(R.id.iv_praise, R.mipmap.cancel_praise);
            helper.e(R.id.tv_praise,p.getResources().getColor(R.color.text_128));
        }
    }
}
