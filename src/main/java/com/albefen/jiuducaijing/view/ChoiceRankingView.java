/*
 * Declares a callback for a list of ChoiceRankingInfo.ResultBean items and one to hide it.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.ChoiceRankingInfo;

import java.util.List;

public interface ChoiceRankingView extends BaseView {
    void showChoiceRanking(List<ChoiceRankingInfo.ResultBean> choiceList);

    void hideChoiceRanking();
}
