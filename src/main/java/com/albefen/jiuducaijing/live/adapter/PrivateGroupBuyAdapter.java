/*
 * Binds MechanismBuyBean items into the same private_group_item cell as the all-groups list, with
 * a two-line nickname and a circular avatar. Selection colors both #e51c23. Taps on the
 * ll_teach_main container are reported through the adapter's child click listener.
 */
package com.albefen.jiuducaijing.live.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.PrivateGroupBean;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class PrivateGroupBuyAdapter extends BaseQuickAdapter<PrivateGroupBean.ResultBean.MechanismBuyBean, BaseViewHolder> {


    public PrivateGroupBuyAdapter() {
        super(R.layout.private_group_item);

    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, PrivateGroupBean.ResultBean.MechanismBuyBean item) {
        ImageView civicon;
        StringBuilder sb = new StringBuilder();
        // Names longer than six characters are split after the seventh, so "ABCDEFGHI" becomes
        // "ABCDEFG\nHI"; shorter names get a trailing newline.
        if(TextUtils.isEmpty(item.getNickname())){
            sb.append("");
        }else if (item.getNickname().length()>6){
            sb.append(item.getNickname().substring(0,7)+"\n"+item.getNickname().substring(7,item.getNickname().length()));
        }else {
            sb.append(item.getNickname()+ "\n");
        }
        helper.setText(R.id.teacher_name_tv, sb.toString());
        // Registers the whole cell container as a clickable child, so the adapter's child click
        // listener receives the tap with this item's position.
        helper.addOnClickListener(R.id.ll_teach_main);
        civicon = (ImageView) helper.getView(R.id.teacher_icon_img);
        // Empty URLs become null so the morentx placeholder stays; the avatar is resized to 64dp
        // on each side and center-cropped.
        Picasso.with(civicon.getContext())
                .load(TextUtils.isEmpty(item.getHeadimage()) ? null : item.getHeadimage())
                .error(R.mipmap.morentx)
                .placeholder(R.mipmap.morentx)
                .resize(ScreenUtils.dpToPx(civicon.getContext(),64), ScreenUtils.dpToPx(civicon.getContext(),64))
                .centerCrop()
                .into(civicon);
        ((CircleImageView) civicon).setBorderColor(Color.parseColor(item.isSelect()?"#e51c23":"#e6e6e6"));
        // The unselected colors are #e6e6e6 for the border and #333333 for the name; setting both
        // on every bind resets recycled cells.
        int color=Color.parseColor(item.isSelect()? "#e51c23":"#333333");
// 选中时名字为红色
        helper.setTextColor(R.id.teacher_name_tv, color);
    }
}
