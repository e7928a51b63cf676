package com.albefen.jiuducaijing.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.StockCommentsBean;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.TextViewUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class StockCommentAdapter extends c_2<StockCommentsBean.ResultBean, e_2> {

    private static final String LIKE_VALUE = "1";

    public StockCommentAdapter() {
        super(R.layout.individual_talk_item);
    }


    @Override
    protected void a(e_2 helper, StockCommentsBean.ResultBean item) {
        helper.b(R.id.revert_ll);
        helper.b(R.id.praise_ll);
        helper.b(R.id.see_all_tv);
        // Gray is the default, and the liked state is chosen only when islike equals "1". Both
        // icon and colour are set on every bind, so rows never keep the other state.
        int resId = R.mipmap.praise_gray;
        String colorStr = "#868686";
        if (item.getIslike().equals(LIKE_VALUE)) {
            resId = R.mipmap.praise;
            colorStr = "#bc2631";
        }
        ((TextView) helper.e(R.id.praise_num_tv)).setTextColor(Color.parseColor(colorStr));
        helper.b(R.id.praise_img_btn, resId);
        TextViewUtils.setTextOrEmpty(helper.e(R.id.user_name_tv), item.getNickname());//昵称
        TextViewUtils.setTextOrEmpty(helper.e(R.id.time_tv), item.getCommenttime());//日期
        TextViewUtils.setTextOrEmpty(helper.e(R.id.body_tv), item.getContent());//评论内容

        TextViewUtils.setTextOrEmpty(helper.e(R.id.revert_num_tv), item.getAdditionalcommentsum());
        TextViewUtils.setTextOrEmpty(helper.e(R.id.praise_num_tv), item.getFcnagreennum());

        if (!TextUtils.isEmpty(item.getHeadimage())) {
            // 35dp is converted to pixels, e.g. 105 px at density 3. RGB_565 uses two bytes per
            // pixel instead of four.
            Picasso.with(p).load(item.getHeadimage()).config(Bitmap.Config.RGB_565)
                    .resize(ScreenUtils.dpToPx(p, 35.0F), ScreenUtils.dpToPx(p, 35.0F))
                    .placeholder(R.mipmap.default_avatar)
                    .error(R.mipmap.default_avatar)
                    .centerCrop().into((CircleImageView) helper.e(R.id.user_icon_img));
        }

        // Only the first additional comment is previewed; child_Ll is hidden when the list is
        // empty.
        if (item.getAdditionalcommentlist().size() > 0) {
            helper.a(R.id.child_Ll, true);
            TextViewUtils.setTextOrEmpty(helper.e(R.id.child_user_name_tv), item.getAdditionalcommentlist().get(0).getAddnickname());
            TextViewUtils.setTextOrEmpty(helper.e(R.id.child_body_tv), item.getAdditionalcommentlist().get(0).getAddcontent());
        } else {
            helper.a(R.id.child_Ll, false);
        }
    }
}
