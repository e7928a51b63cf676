/*
 * Callbacks for a red-envelope screen. The advert, envelope list, team join result, account, quiz,
 * status, string results and videos each come through their own method. Refresh, page start and
 * end, hide-loading, and separate toast, error and warning texts arrive alongside them.
 */
package com.albefen.jiuducaijing.live.view;

import com.albefen.jiuducaijing.bean.AppAdvBean;
import com.albefen.jiuducaijing.bean.JoinFunsTeamBean;
import com.albefen.jiuducaijing.bean.QuizBean;
import com.albefen.jiuducaijing.bean.RedEnvelopeListInfo;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.bean.ZsGetVideosInfo;
import com.albefen.jiuducaijing.view.BaseView;

import java.util.List;

public interface RedEnvelopeView extends BaseView {

    void showAppAdvert(AppAdvBean.ResultBean adv);

    void showRedEnvelopes(List<RedEnvelopeListInfo.ResultBean> redEnvelopeListInfo);

    void showJoinTeam(JoinFunsTeamBean.Result result);

    void onRefresh();

    void showAccountResult(UserAccount.ResultBean resultBean);

    void onPageStart();

    void onPageEnd();

    void showToast(String text);

    void showError(String error);

    void showWarning(String warning);

    /**
     * showQuiz, showStatus and showStringResult take whole beans. showAppAdvert, showJoinTeam and
     * showAccountResult take only the inner results.
     */
    void showQuiz(QuizBean quizBean);

    void showStatus(StringBean stringBean);

    void hideLoading();

    void showZsVideos(ZsGetVideosInfo zsGetVideosInfo);

    void showStringResult(StringBean stringBean);
}
