package com.albefen.jiuducaijing.bean;

public class RegisteredBean extends BaseInfo {
    private RegisteredBean.ResultBean result;

    public RegisteredBean.ResultBean getResult() {
        return result;
    }

    public void setResult(RegisteredBean.ResultBean result) {
        this.result = result;
    }

    /** The registered user: the same fields as a signed-in user's profile. */
    public static class ResultBean extends Personal {
    }
}
