/*
 * Binds private-chat contacts into message list rows after LineBaseAdapter's own binding. Each row
 * shows the avatar, name, last message, time and an unread badge, then toggles tags for chat type,
 * muted state, pinned state and a teacher's online state.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.MessageCenterInfoNew;
import com.albefen.jiuducaijing.utils.TextViewUtils;

/**
 * 私聊消息列表
 */
public class PrivateMsgAdapter2 extends LineBaseAdapter<MessageCenterInfoNew.ResultBean.ContactsBean, BaseViewHolder> {

    public PrivateMsgAdapter2() {
        super(R.layout.item_private_msg);
    }


    @Override
    protected void convert(BaseViewHolder helper, final MessageCenterInfoNew.ResultBean.ContactsBean item) {
        super.convert(helper, item);


        Glide.with(mContext).load(item.getChatObjectImg())
                .placeholder(R.mipmap.default_avatar)
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.user_header_img));
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.user_name_tv), item.getChatObjectName());
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.msg_content_tv), item.getChatMsg());
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.time_Tv), item.getChatDateTime());
        // The unread count is turned into text before it is passed to the badge helper.
        TextViewUtils.setBadgeCount(String.valueOf(item.getUnreadMsgNum()), helper.getView(R.id.msg_count_tv), null);

        // A chat type of "1" shows the type tag and always hides the muted tag. Other types hide
        // the type tag and show muted only when isShield is true. A null chat type throws
        // NullPointerException.
        if (item.getChatType().equals("1")) {

            helper.setGone(R.id.tv_private_tag, true);
            helper.setGone(R.id.tv_private_is_shield, false);//屏蔽消息

        } else {

            helper.setGone(R.id.tv_private_tag, false);

            if (item.isShield()) {

                helper.setGone(R.id.tv_private_is_shield, true);//屏蔽消息

            } else {

                helper.setGone(R.id.tv_private_is_shield, false);//屏蔽消息
            }

        }

        // setGone with true makes the pinned tag visible only for pinned chats.
        if (item.isTopLevel()) {

            helper.setGone(R.id.tv_private_istop, true);//置顶消息

        } else {

            helper.setGone(R.id.tv_private_istop, false);//置顶消息

        }
        //老师离线状态
        if (TextUtils.isEmpty(item.isTeacherOnline())) {

            helper.setGone(R.id.tv_private_isonline, false);

        } else {
            helper.setGone(R.id.tv_private_isonline, true);

            if (item.isTeacherOnline().equals("true")) {

                // The color is read through getRecyclerView(), so the adapter must be attached to
                // a RecyclerView when rows are converted.
                helper.setTextColor(R.id.tv_private_isonline, getRecyclerView().getResources().getColor(R.color.msg_online));

                helper.setText(R.id.tv_private_isonline, "●  在线");

            } else {

                helper.setTextColor(R.id.tv_private_isonline, getRecyclerView().getResources().getColor(R.color.second_text_999));

                helper.setText(R.id.tv_private_isonline, "●  离线");
            }
        }


    }


}
