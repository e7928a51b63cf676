/*
 * Wraps a response whose result pairs a boolean hasPhone with a message string.
 */
package com.albefen.jiuducaijing.bean;

public class CheckPhoneBean extends BaseInfo {
    private CheckPhoneBean.ResultBean result;

    public CheckPhoneBean.ResultBean getResult() {
        return result;
    }

    public void setResult(CheckPhoneBean.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * A primitive, so it reads false both when the answer is no and when the result was filled
         * without it; read it through isHasPhone.
         */
        private boolean hasPhone;
        private String message;

        public boolean isHasPhone() {
            return hasPhone;
        }

        public void setHasPhone(boolean hasPhone) {
            this.hasPhone = hasPhone;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
