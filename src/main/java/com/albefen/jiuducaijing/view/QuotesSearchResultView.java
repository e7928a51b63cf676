/*
 * Declares a callback for a QuotesSearchBean with a load-more flag and one to hide.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.QuotesSearchBean;

public interface QuotesSearchResultView extends BaseView {

    void showResultList(QuotesSearchBean quotesSearchBean, boolean isLoadMore);

    void hideResultList();
}
