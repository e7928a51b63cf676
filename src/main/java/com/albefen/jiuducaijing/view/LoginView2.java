/*
 * Screen contract for the login flow that receives each server response as its own bean: phone
 * binding, phone check, an empty result, the login itself, and a code paired with BaseInfo.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.BindUserPhoneBean;
import com.albefen.jiuducaijing.bean.CheckPhoneBean;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.LoginBean;

public interface LoginView2 extends BaseView {
    void showBindPhone(BindUserPhoneBean bean);

    void showCheckPhone(CheckPhoneBean bean);

    void showEmpty(EmptyBean bean);

    void showLogin(LoginBean bean);

    void showResult(int code, BaseInfo info);
}
