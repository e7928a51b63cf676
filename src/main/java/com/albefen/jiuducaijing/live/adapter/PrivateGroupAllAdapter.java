/*
 * Binds each MechanismAllBean into a private_group_item cell that shows the nickname over two
 * lines and a circular avatar. The name and the avatar border both turn #e51c23 when the item is
 * selected.
 */
package com.albefen.jiuducaijing.live.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.PrivateGroupBean;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class PrivateGroupAllAdapter extends BaseQuickAdapter<PrivateGroupBean.ResultBean.MechanismAllBean, BaseViewHolder> {


    public PrivateGroupAllAdapter() {
        super(R.layout.private_group_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, PrivateGroupBean.ResultBean.MechanismAllBean item) {

        ImageView civicon;
        StringBuilder sb = new StringBuilder();
        // Names longer than six characters break after the seventh, so "ABCDEFGHI" becomes
        // "ABCDEFG\nHI". Shorter names end in a newline so the cell keeps two text lines.
        if(TextUtils.isEmpty(item.getNickname())){
            sb.append("");
        }else if (item.getNickname().length()>6){
            sb.append(item.getNickname().substring(0,7)+"\n"+item.getNickname().substring(7,item.getNickname().length()));
        }else {
            sb.append(item.getNickname()+ "\n");
        }
        helper.setText(R.id.teacher_name_tv, sb.toString());
        civicon = (ImageView) helper.getView(R.id.teacher_icon_img);
        // An empty head image URL is passed as null, so Picasso starts no request and shows the
        // morentx placeholder; loaded images are cropped to a 64dp square.
        Picasso.with(civicon.getContext())
                .load(TextUtils.isEmpty(item.getHeadimage()) ? null : item.getHeadimage())
                .error(R.mipmap.morentx)
                .placeholder(R.mipmap.morentx)
                .resize(ScreenUtils.dpToPx(civicon.getContext(),64), ScreenUtils.dpToPx(civicon.getContext(),64))
                .centerCrop()
                .into(civicon);
        ((CircleImageView) civicon).setBorderColor(Color.parseColor(item.isSelect()?"#e51c23":"#e6e6e6"));
        // Unselected items use a #e6e6e6 border and #333333 name text; both are set on every bind,
        // so recycled cells reset.
        int color =Color.parseColor(item.isSelect()? "#e51c23":"#333333");
        helper.setTextColor(R.id.teacher_name_tv, color);
    }
}
