/*
 * Declares callbacks for an answer total, a UserAccount.ResultBean, an AnswerBean.ResultBean list
 * with a more flag, an empty state and hiding.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.AnswerBean;
import com.albefen.jiuducaijing.bean.UserAccount;

import java.util.List;

/**
 *
 * 用户问答列表
 *
 */
public interface UserAnswerListView extends BaseView {
    void showUserAnswerCount(int total);

    void showUserAnswerAccount(UserAccount.ResultBean account);

    void showUserAnswers(List<AnswerBean.ResultBean> results, boolean more);

    void showUserAnswerEmpty();

    void hideUserAnswers();
}
