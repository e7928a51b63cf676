/*
 * Holds a list of ResultBean entries, each with four String fields, under a BaseInfo subclass. The
 * list and each field start null and are read back exactly as stored.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class OpenAccountBean extends BaseInfo {

    /**
     * A list, not a single bean; getResult returns the same list reference that was set.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String openaccountpic;
        private String openaccountid;
        private String openaccountflag;
        private String openaccounturl;

        /**
         * Only accessor for openaccounturl. The class declares no setter for it, unlike the other
         * three fields.
         */
        public String getOpenaccounturl() {
            return openaccounturl;
        }

        public String getOpenaccountpic() {
            return openaccountpic;
        }

        public void setOpenaccountpic(String openaccountpic) {
            this.openaccountpic = openaccountpic;
        }

        public String getOpenaccountid() {
            return openaccountid;
        }

        public void setOpenaccountid(String openaccountid) {
            this.openaccountid = openaccountid;
        }

        public String getOpenaccountflag() {
            return openaccountflag;
        }

        public void setOpenaccountflag(String openaccountflag) {
            this.openaccountflag = openaccountflag;
        }
    }

}
