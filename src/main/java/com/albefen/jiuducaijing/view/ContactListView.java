package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.ContactListBean;
import com.albefen.jiuducaijing.bean.MsgContactListBean;

import java.util.List;

/**
 * 联系人列表的View
 */

public interface ContactListView extends BaseView {
    /**
     * 返回联系人列表
     * @param invitebean 点击邀请信息
     * @param contactList 联系人list信息
     */
    void onMsgContacts(MsgContactListBean invitebean,List<ContactListBean> contactList);

    /**
     * 没有添加联系人的提示
     */
    void showContactEmpty();
}
