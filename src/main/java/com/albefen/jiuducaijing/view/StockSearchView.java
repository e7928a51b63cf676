/*
 * Declares search callbacks for a result bean with a more flag, a count, a single BaseInfo item,
 * and hiding.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.QuotesSearchBean;

public interface StockSearchView extends BaseView {
    void showSearchResult(QuotesSearchBean searchBean, boolean more);

    void hideSearch();

    void showSearchCount(int count);

    void showSearchItem(BaseInfo baseInfo);
}
