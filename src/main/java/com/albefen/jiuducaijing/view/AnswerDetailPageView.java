/*
 * Declares callbacks for a question-and-answer detail screen: page data and user answer details,
 * each with a boolean more flag, plus an account, share info, a loading pair and a refresh.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.AnswerDetailPage;
import com.albefen.jiuducaijing.bean.ShareBean;
import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.bean.UserAnswerDetailsBean;

/**
 *
 * 问答详情页面
 *
 */
public interface AnswerDetailPageView extends BaseView {
    void showAnswerDetailPage(AnswerDetailPage data, boolean more);

    void showAnswerAccount(UserAccount.ResultBean account);

    void showAnswerUserDetail(UserAnswerDetailsBean data, boolean more);

    void showShareInfo(ShareBean.ResultBean share);

    void showAnswerDetailLoading();

    void hideAnswerDetailLoading();

    void refreshAnswerDetail();
}
