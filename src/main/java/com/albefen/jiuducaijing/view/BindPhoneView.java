/*
 * Screen contract that receives BindUserPhoneBean results for both binding and unbinding a phone.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.BindUserPhoneBean;

public interface BindPhoneView extends BaseView {
    /**
     * 返回绑定手机状态
     *
     * @param o
     */
    void showBindPhone(BindUserPhoneBean o);

    void showUnbindPhone(BindUserPhoneBean o);

}
