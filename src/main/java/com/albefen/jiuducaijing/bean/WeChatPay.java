/*
 * A plain data holder for a payment order. out_trade_no sits at the top level beside result, and
 * result carries the order's app id, nonce string, package value, partner id, prepay id, signature
 * and timestamp, all as Strings stored as given.
 */
package com.albefen.jiuducaijing.bean;

public class WeChatPay extends BaseInfo {
    /**
     * Top-level, not inside result, so it is read with getOut_trade_no rather than through
     * getResult.
     */
    private String out_trade_no;
    private WeChatPay.ResultBean result;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public WeChatPay.ResultBean getResult() {
        return result;
    }

    public void setResult(WeChatPay.ResultBean result) {
        this.result = result;
    }

    /**
     * Every value here, timestamp included, stays a String, so anything that needs a number must
     * parse it.
     */
    public static class ResultBean {
        private String appid;
        private String noncestr;
        /**
         * package is a reserved word in Java, so no field can carry that bare name; the value
         * lives under packageX.
         */
        private String packageX;
        private String partnerid;
        private String prepayid;
        private String sign;
        private String timestamp;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
