/*
 * Callbacks that update a live main screen. Results for the main data, the empty state, the
 * curriculum list, the plan, today's lesson, the account, past info, the private group, payment
 * data and videos each arrive through their own method. Loading and refresh state and the join,
 * sign and start completion notices arrive alongside them.
 */
package com.albefen.jiuducaijing.live.view;

import com.albefen.jiuducaijing.bean.AndroidPayBean;
import com.albefen.jiuducaijing.bean.ApprenticesPlanDetail;
import com.albefen.jiuducaijing.bean.CurriculumItem;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.IsPastInfo;
import com.albefen.jiuducaijing.bean.LiveMainBean;
import com.albefen.jiuducaijing.bean.PrivateGroupBean;
import com.albefen.jiuducaijing.bean.TodayLessonInfo;
import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.bean.ZsGetVideosInfo;
import com.albefen.jiuducaijing.view.BaseView;

import java.util.ArrayList;

public interface LiveView extends BaseView {

    void showLiveMain(LiveMainBean liveMainBean);

    void showEmpty(EmptyBean emptyBean);

    void showLoading();

    void hideLoading();

    void onRefreshDone();

    void showCurriculum(ArrayList<CurriculumItem> curriculumItems);

    void showApprenticesPlan(ApprenticesPlanDetail planDetail);

    void showTodayLesson(TodayLessonInfo todayLessonInfo);

    void showUserAccount(UserAccount userAccount);

    void showIsPast(IsPastInfo pastInfo);

    /**
     * Takes only the inner ResultBean. The other result methods here take the full response bean
     * or a list.
     */
    void showPrivateGroup(PrivateGroupBean.ResultBean privateGroupBean);

    void showAndroidPay(AndroidPayBean androidPayBean);

    void onJoinDone();

    void onSignDone();

    void onStartDone();

    void showZsVideos(ZsGetVideosInfo zsGetVideosInfo);
}
