/*
 * Extends the ranking view contract with showing one ChoiceItemInfo result and hiding loading.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.ChoiceItemInfo;

public interface ChoiceItemView extends ChoiceRankingView {
    void showChoiceItem(ChoiceItemInfo.ResultBean bean);
    void hideLoading();
}
