/*
 * Receives the inner private group result and is told when to hide loading.
 */
package com.albefen.jiuducaijing.live.view;

import com.albefen.jiuducaijing.bean.PrivateGroupBean;
import com.albefen.jiuducaijing.view.BaseView;

public interface PrivateGroupView extends BaseView {

    void showPrivateGroup(PrivateGroupBean.ResultBean privateGroup);

    void hideLoading();
}
