/*
 * Extends BaseInfo with a list of UserHomepageInfoBean rows and an isShow string flag. Both stay
 * null until set, and setResult keeps the list reference it is given.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class UserHomepageProgramBean  extends BaseInfo {

    private String isShow;
    private List<UserHomepageInfoBean> result;

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public List<UserHomepageInfoBean> getResult() {
        return result;
    }

    public void setResult(List<UserHomepageInfoBean> result) {
        this.result = result;
    }


}
