/*
 * Carries a list of ResultBean entries, each holding giftid, giftname, mediumpic and nmoney as
 * Strings through plain accessors with no checks or conversions.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class LockGiftBean extends BaseInfo {
    /**
     * Null until set, and setResult stores the given list itself rather than a copy.
     */
    private List<LockGiftBean.ResultBean> result;

    public List<LockGiftBean.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<LockGiftBean.ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String giftid;
        private String giftname;
        private String mediumpic;
        /**
         * Text, not a number, so arithmetic on it needs the caller to parse it, and malformed text
         * fails only at that point.
         */
        private String nmoney;

        public String getGiftid() {
            return giftid;
        }

        public void setGiftid(String giftid) {
            this.giftid = giftid;
        }

        public String getGiftname() {
            return giftname;
        }

        public void setGiftname(String giftname) {
            this.giftname = giftname;
        }

        public String getMediumpic() {
            return mediumpic;
        }

        public void setMediumpic(String mediumpic) {
            this.mediumpic = mediumpic;
        }

        public String getNmoney() {
            return nmoney;
        }

        public void setNmoney(String nmoney) {
            this.nmoney = nmoney;
        }
    }
}
