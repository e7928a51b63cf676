package com.albefen.jiuducaijing.utils.comparator;

import com.albefen.jiuducaijing.bean.ContactListBean;

import java.util.Comparator;

/**
 * Sorts contacts by name, "@" first and "#" last.
 */
public class ContactComparator implements Comparator {

    @Override
    public int compare(Object object1, Object object2) {
        // Both arguments are cast, so any element that is not a ContactListBean throws
        // ClassCastException.
        return compareContacts((ContactListBean) object1, (ContactListBean) object2);
    }

    public int compareContacts(ContactListBean contactListBean,
                               ContactListBean contactListBean2) {
        // "@" always sorts first and "#" always last. Two equal names, including two "@" or
        // two "#" names, compare as 0.
        if (contactListBean.getContactsName().equals(contactListBean2.getContactsName())) {
            return 0;
        } else if (contactListBean.getContactsName().equals("@")
                || contactListBean2.getContactsName().equals("#")) {
            return -1;
        } else if (contactListBean.getContactsName().equals("#")
                || contactListBean2.getContactsName().equals("@")) {
            return 1;
        } else {
            // Other names use String.compareTo, which orders by UTF-16 code unit and is
            // case-sensitive. A null name throws.
            return contactListBean.getContactsName().compareTo(
                    contactListBean2.getContactsName());
        }
    }

}
