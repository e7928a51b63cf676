/*
 * Receives the inner past-info result and a notice that the past action is done.
 */
package com.albefen.jiuducaijing.live.view;

import com.albefen.jiuducaijing.bean.IsPastInfo;
import com.albefen.jiuducaijing.view.BaseView;

public interface PastInfoView extends BaseView {

    void showPastInfo(IsPastInfo.ResultBean pastInfo);

    void onPastDone();
}
