/*
 * Wraps a list of recent contacts on top of BaseInfo. Each entry holds a name and an image string
 * plus two int fields, a type and an id, each with a plain getter and setter.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class RecentContactSbean extends BaseInfo {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String contactsName;
        private String contactsImg;
        /**
         * contactsType and contactsId are primitive ints, so an entry whose values were never set
         * reads 0 rather than null. A real 0 cannot be told apart from an unset one.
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
}
