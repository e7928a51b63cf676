/*
 * Declares callbacks for a count, a QuotesOptionalBean, hiding loading and an empty state.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.QuotesOptionalBean;

public interface QuotesOptionalView2 extends BaseView {
    void showOptionalCount(int count);

    void showOptional(QuotesOptionalBean quotesOptionalBean);

    void hideOptionalLoading();

    void showOptionalEmpty();
}
