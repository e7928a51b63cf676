/*
 * Declares callbacks to show an ApprenticesPlanDetail, hide it, show an empty state and trigger a
 * refresh; only the first takes data.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.ApprenticesPlanDetail;

public interface ApprenticesPlanDetailView extends BaseView {
    void showApprenticesPlanDetail(ApprenticesPlanDetail apprenticesPlanDetail);

    void hideApprenticesPlanDetail();

    void showApprenticesEmpty();

    void refreshApprenticesPlanDetail();
}
