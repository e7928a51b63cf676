/*
 * Declares history callbacks: an empty state with a clear flag, an item bean, an error message and
 * hiding.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.QuotesSearchBean;

public interface QuotesSearchHistoryView extends BaseView {

    void showHistoryEmpty(boolean isClear);

    void showHistoryItem(QuotesSearchBean quotesSearchBean);

    void showHistoryError(String errorMsg);

    void hideHistory();
}
