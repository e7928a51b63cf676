/*
 * Declares stock callbacks for a comments bean, a news ResultBean, an error message, a count, and
 * a result message tied to a position.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.StockCommentsBean;
import com.albefen.jiuducaijing.bean.StockNewsBean;

public interface StockCommentView extends BaseView {
    void showStockComments(StockCommentsBean commentsBean);

    void showStockNews(StockNewsBean.ResultBean resultBean);

    void showStockCommentError(String errorMsg);

    void showStockCommentCount(int count);

    void showStockCommentResult(int position, String result);
}
