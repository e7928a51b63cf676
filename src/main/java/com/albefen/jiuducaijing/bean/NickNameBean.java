/*
 * Wraps a result holding only a nickname string, on top of the BaseInfo fields; the result and its
 * nickname are both null until set.
 */
package com.albefen.jiuducaijing.bean;

public class NickNameBean extends BaseInfo {
    private NickNameBean.ResultBean result;

    public NickNameBean.ResultBean getResult() {
        return result;
    }

    public void setResult(NickNameBean.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String nickname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
