/*
 * Declares one callback to show a MyAnswerDetailsBean.ResultBean and one to hide it.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.MyAnswerDetailsBean;

public interface AnswerDetailView extends BaseView {
    void showMyAnswerDetail(MyAnswerDetailsBean.ResultBean resultBean);

    void hideMyAnswerDetail();
}
