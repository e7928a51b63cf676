/*
 * Loads the fixed contact list for a ContactListView and flattens it into one list for display.
 * onSuccess passes both the raw MsgContactListBean and the list built by buildContactList to the
 * view. The isIgnoredError hook and onError both switch the view to its empty state, and the hook
 * returns true.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.ContactListBean;
import com.albefen.jiuducaijing.bean.MsgContactListBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.ContactListView;

import java.util.ArrayList;
import java.util.List;

public class ContactListPresenter extends BasePresenter<ContactListView> {

    public ContactListPresenter(ContactListView view, Context context) {
        super(view, context);
    }

    public void loadContactList() {
        ApiClient.getInstance().getFixedContacts(addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo result) {
                MsgContactListBean contactListBean = (MsgContactListBean) result;
                return handleEmptyContacts(contactListBean);
            }

            @Override
            public void onError(Throwable e) {
                view.showContactEmpty();
                super.onError(e);
            }

            @Override
            public void onSuccess(BaseInfo result) {
                MsgContactListBean contactListBean = (MsgContactListBean) result;
                handleContactList(contactListBean);
            }

            public void handleContactList(MsgContactListBean result) {
                // The view receives the untouched response alongside the flattened list, so it can
                // read fields that the rows do not carry.
                view.onMsgContacts(result, buildContactList(result.getResult()));
            }

            protected boolean handleEmptyContacts(MsgContactListBean result) {
                view.showContactEmpty();
                return true;
            }
        }));
    }

    /**
     * Builds a sectioned list in this order: a type-1 header "群", one type-2 row per group
     * contact, a type-1 header "联系人", then one type-2 row per user contact. For 2 groups and 3
     * users the result has 7 entries, with headers at indexes 0 and 3. Both headers are added even
     * when a section is empty. The result must supply non-null group and user lists, because both
     * are iterated directly.
     */
    private List<ContactListBean> buildContactList(MsgContactListBean.ResultBean result) {
        List<ContactListBean> messageContactBeans = new ArrayList<>();
        List<MsgContactListBean.ResultBean.GroupContactsListBean> groupBeans = result.getGroupContactsList();
        // Header rows use an empty image string and zeros for contact type and id.
        messageContactBeans.add(new ContactListBean(1, "群", "", 0, 0));
        for (MsgContactListBean.ResultBean.GroupContactsListBean groupBean : groupBeans) {
            messageContactBeans.add(new ContactListBean(2, groupBean.getContactsName(), groupBean.getContactsImg(), groupBean.getContactsType(), groupBean.getContactsId()));
        }
        messageContactBeans.add(new ContactListBean(1, "联系人", "", 0, 0));
        List<MsgContactListBean.ResultBean.UserContactsListBean> userBeans = result.getUserContactsList();
        for (MsgContactListBean.ResultBean.UserContactsListBean userBean : userBeans) {
            messageContactBeans.add(new ContactListBean(2, userBean.getContactsName(), userBean.getContactsImg(), userBean.getContactsType(), userBean.getContactsId()));
        }
        return messageContactBeans;
    }
}
