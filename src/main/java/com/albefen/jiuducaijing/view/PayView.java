/*
 * Declares payment callbacks receiving a BaseInfo, an error message, a UserAccount, and an AliPay
 * or WeChatPay bean through separate methods.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.AliPay;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.bean.WeChatPay;

public interface PayView extends BaseView {
    void showPayInfo(BaseInfo info);

    void showPayError(String errorMsg);

    void showPayAccount(UserAccount account);

    void showAliPay(AliPay aliPay);

    void showWeChatPay(WeChatPay weChatPay);
}
