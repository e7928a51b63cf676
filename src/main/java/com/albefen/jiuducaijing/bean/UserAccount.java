/*
 * Wraps a single nested ResultBean in a BaseInfo subclass. Callers read getResult() and then its
 * fields, so they must check for a null result before the second step.
 */
package com.albefen.jiuducaijing.bean;

public class UserAccount extends BaseInfo{

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * A static nested holder of five string values with plain accessors. Amounts are stored as
     * text, so any sum or comparison needs parsing first, and each field is null until set.
     */
    public static class ResultBean {

        private String ninecash;
        private String balance;
        private String ninemoney;
        private String nickname;
        private String ninegold;

        public String getNinecash() {
            return ninecash;
        }

        public void setNinecash(String ninecash) {
            this.ninecash = ninecash;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getNinemoney() {
            return ninemoney;
        }

        public void setNinemoney(String ninemoney) {
            this.ninemoney = ninemoney;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNinegold() {
            return ninegold;
        }

        public void setNinegold(String ninegold) {
            this.ninegold = ninegold;
        }
    }
}
