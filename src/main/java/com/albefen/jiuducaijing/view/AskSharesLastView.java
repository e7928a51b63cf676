/*
 * Declares callbacks to show data grouped in a map from string keys to lists of DataBean items, to
 * hide it, and to show an empty state.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.AskSharesLastItem;

import java.util.List;
import java.util.Map;

public interface AskSharesLastView extends BaseView {
    void showAskSharesLast(Map<String, List<AskSharesLastItem.ResultBean.DataBean>> datas);

    void hideAskSharesLast();

    void showAskSharesEmpty();
}
