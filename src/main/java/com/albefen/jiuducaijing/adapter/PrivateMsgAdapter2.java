package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.b.a.l;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.MessageCenterInfoNew;
import com.albefen.jiuducaijing.utils.TextViewUtils;

/**
 * 私聊消息列表
 */
public class PrivateMsgAdapter2 extends LineBaseAdapter<MessageCenterInfoNew.ResultBean.ContactsBean, e_2> {

    public PrivateMsgAdapter2() {
        super(R.layout.item_private_msg);
    }


    @Override
    protected void a(e_2 helper, final MessageCenterInfoNew.ResultBean.ContactsBean item) {
        super.a(helper, item);


        l.c(p)
                .a(item.getChatObjectImg())
                .d(R.mipmap.default_avatar)
                .g()
                .a((ImageView) helper.e(R.id.user_header_img));
        TextViewUtils.setText(helper.e(R.id.user_name_tv), item.getChatObjectName());
        TextViewUtils.setText(helper.e(R.id.msg_content_tv), item.getChatMsg());
        TextViewUtils.setText(helper.e(R.id.time_Tv), item.getChatDateTime());
        TextViewUtils.showCount(String.valueOf(item.getUnreadMsgNum()), helper.e(R.id.msg_count_tv), null);

        // Chat type "1" shows the private tag and always hides the shield mark. Any other type
        // hides the tag and lets isShield decide the shield mark.
        if (item.getChatType().equals("1")) {

            helper.a(R.id.tv_private_tag, true);
            helper.a(R.id.tv_private_is_shield, false);//屏蔽消息

        } else {

            helper.a(R.id.tv_private_tag, false);

            if (item.isShield()) {

                helper.a(R.id.tv_private_is_shield, true);//屏蔽消息

            } else {

                helper.a(R.id.tv_private_is_shield, false);//屏蔽消息
            }

        }

        if (item.isTopLevel()) {

            helper.a(R.id.tv_private_istop, true);//置顶消息

        } else {

            helper.a(R.id.tv_private_istop, false);//置顶消息

        }
        //老师离线状态
        if (TextUtils.isEmpty(item.isTeacherOnline())) {

            // A null or empty online flag hides the online label entirely.
            helper.a(R.id.tv_private_isonline, false);

        } else {
            // A non-empty flag shows the label. Only the exact string "true" counts as online, in
            // the msg_online colour. Any other non-empty value is shown as offline in grey.
            helper.a(R.id.tv_private_isonline, true);

            if (item.isTeacherOnline().equals("true")) {

                helper.e(R.id.tv_private_isonline, g().getResources().getColor(R.color.msg_online));

                helper.a(R.id.tv_private_isonline, "●  在线");

            } else {

                helper.e(R.id.tv_private_isonline, g().getResources().getColor(R.color.second_text_999));

                helper.a(R.id.tv_private_isonline, "●  离线");
            }
        }


    }


}
