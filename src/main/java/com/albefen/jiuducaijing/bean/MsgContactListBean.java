/*
 * Splits a result into two lists, one of GroupContactsListBean and one of UserContactsListBean,
 * under a BaseInfo subclass. The two entry types declare the same four fields and accessors but
 * are separate classes, so an entry of one list can only go into the other by copying its fields.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class MsgContactListBean extends BaseInfo{

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Both lists start null and are set independently, so an absent list reads as null, not as
         * an empty list.
         */
        private List<GroupContactsListBean> groupContactsList;
        private List<UserContactsListBean> userContactsList;

        /**
         * Hands back the stored list itself, so edits through the returned reference change this
         * bean.
         */
        public List<GroupContactsListBean> getGroupContactsList() {
            return groupContactsList;
        }

        public void setGroupContactsList(List<GroupContactsListBean> groupContactsList) {
            this.groupContactsList = groupContactsList;
        }

        public List<UserContactsListBean> getUserContactsList() {
            return userContactsList;
        }

        public void setUserContactsList(List<UserContactsListBean> userContactsList) {
            this.userContactsList = userContactsList;
        }

        public static class GroupContactsListBean {

            private String contactsName;
            private String contactsImg;
            /**
             * Type and id are ints that default to 0 when never set, while name and image are
             * Strings that default to null.
             */
            private int contactsType;
            private int contactsId;

            public String getContactsName() {
                return contactsName;
            }

            public void setContactsName(String contactsName) {
                this.contactsName = contactsName;
            }

            public String getContactsImg() {
                return contactsImg;
            }

            public void setContactsImg(String contactsImg) {
                this.contactsImg = contactsImg;
            }

            public int getContactsType() {
                return contactsType;
            }

            public void setContactsType(int contactsType) {
                this.contactsType = contactsType;
            }

            public int getContactsId() {
                return contactsId;
            }

            public void setContactsId(int contactsId) {
                this.contactsId = contactsId;
            }
        }

        /**
         * Same four fields and accessors as GroupContactsListBean, but the classes share no
         * supertype, so code that handles both must treat them as different types.
         */
        public static class UserContactsListBean {

            private String contactsName;
            private String contactsImg;
            private int contactsType;
            private int contactsId;

            public String getContactsName() {
                return contactsName;
            }

            public void setContactsName(String contactsName) {
                this.contactsName = contactsName;
            }

            public String getContactsImg() {
                return contactsImg;
            }

            public void setContactsImg(String contactsImg) {
                this.contactsImg = contactsImg;
            }

            public int getContactsType() {
                return contactsType;
            }

            public void setContactsType(int contactsType) {
                this.contactsType = contactsType;
            }

            public int getContactsId() {
                return contactsId;
            }

            public void setContactsId(int contactsId) {
                this.contactsId = contactsId;
            }
        }
    }
}
