/*
 * Declares callbacks for a QuotesHsBean with a title and int type, the same bean with an error
 * flag, and an empty state.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.QuotesHsBean;

public interface QuotesHsView extends BaseView{
    void showQuotesHs(QuotesHsBean quotesHsBean, String title, int type);

    void showQuotesHsState(QuotesHsBean quotesHsBean, boolean isError);

    void showEmpty();
}
