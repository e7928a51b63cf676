/*
 * Lists MechanismBuyBean entries in private_group_chat_item rows, each with a nickname, a 64dp
 * center-cropped avatar and a start-chat button whose label can be replaced.
 */
package com.albefen.jiuducaijing.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.PrivateGroupBean;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

public class PrivateGroupChatAdapter extends BaseQuickAdapter<PrivateGroupBean.ResultBean.MechanismBuyBean, BaseViewHolder> {
    /**
     * Optional button label shared by every row; null or empty keeps the layout's own text.
     */
    private String chatText;


    public PrivateGroupChatAdapter() {
        // Passes null, so rows show the layout's default button label.
        this(null);
    }

    public PrivateGroupChatAdapter(String chatText) {
        super(R.layout.private_group_chat_item);
        this.chatText = chatText;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivateGroupBean.ResultBean.MechanismBuyBean item) {

        ImageView civicon;
        helper.setText(R.id.teacher_name_tv, TextUtils.isEmpty(item.getNickname())?"":item.getNickname());
        if (!TextUtils.isEmpty(chatText)) {
            helper.setText(R.id.start_chat_tv, chatText);
        }
        // Taps on the button reach the adapter's child click listener with the row's position.
        helper.addOnClickListener(R.id.start_chat_tv);
        civicon = (ImageView) helper.getView(R.id.teacher_icon_img);
        // An empty head image URL becomes null, which leaves the morentx placeholder in place.
        Picasso.with(civicon.getContext())
                .load(TextUtils.isEmpty(item.getHeadimage()) ? null : item.getHeadimage())
                .error(R.mipmap.morentx)
                .placeholder(R.mipmap.morentx)
                .resize(ScreenUtils.dpToPx(civicon.getContext(),64), ScreenUtils.dpToPx(civicon.getContext(),64))
                .centerCrop()
                .into(civicon);
    }
}
