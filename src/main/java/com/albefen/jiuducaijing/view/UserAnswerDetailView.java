/*
 * Declares callbacks for user answer details with a more flag, plus hide, empty, a loading pair
 * and a refresh, none of which take data.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.UserAnswerDetailsBean;

/**
 *
 * 用户回答详情
 *
 */
public interface UserAnswerDetailView extends BaseView {
    void showUserAnswerDetail(UserAnswerDetailsBean data, boolean more);

    void hideUserAnswerDetail();

    void showUserAnswerDetailEmpty();

    void showUserAnswerDetailLoading();

    void hideUserAnswerDetailLoading();

    void refreshUserAnswerDetail();
}
