/*
 * Declares registration callbacks for an EmptyBean result, a BaseInfo paired with a position, and
 * a RegisteredBean.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.RegisteredBean;

public interface RegisterView extends BaseView {
    void showRegisterResult(EmptyBean emptyBean);

    void showRegisterItem(int position, BaseInfo baseInfo);

    void showRegistered(RegisteredBean registeredBean);
}
