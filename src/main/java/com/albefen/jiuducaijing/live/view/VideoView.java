/*
 * Receives a single video item and a choice item, each as an inner result, plus refresh and
 * message signals.
 */
package com.albefen.jiuducaijing.live.view;

import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.ZsGetVideosInfo;
import com.albefen.jiuducaijing.view.BaseView;

public interface VideoView extends BaseView {

    void showZsVideoItem(ZsGetVideosInfo.ResultBean resultBean);

    void showChoiceItem(ChoiceItemInfo.ResultBean choiceItem);

    void onRefresh();

    void showMessage(String text);

}
