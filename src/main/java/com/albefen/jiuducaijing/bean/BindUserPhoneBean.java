/*
 * Wraps a response whose result is one object holding only a phone string; result and phone both
 * stay null until set.
 */
package com.albefen.jiuducaijing.bean;

public class BindUserPhoneBean extends BaseInfo {
    private BindUserPhoneBean.ResultBean result;

    public BindUserPhoneBean.ResultBean getResult() {
        return result;
    }

    public void setResult(BindUserPhoneBean.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
