/*
 * Declares stock detail callbacks: entries, BaseInfo and errors each shown or updated, a chart
 * setup, hiding and loading.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.StockDetailsBean;
import com.albefen.jiuducaijing.widget.divChat.data.ChartDataCallback;
import com.wordplat.ikvstockchart.entry.Entry;

import java.util.List;

public interface StockDetailView2 extends BaseView {
    void showStockEntries(List<Entry> entries, String code);

    void showStockInfo(BaseInfo baseInfo);

    void updateStockInfo(BaseInfo baseInfo);

    void showStockError(String string);

    void updateStockError(String string);

    /**
     * Unlike the entry callbacks, which take one code string, this takes a String array of codes
     * along with a move flag and a ChartDataCallback.
     */
    void showStockChart(boolean isMove, StockDetailsBean.ResultBean resultBean, String[] code, ChartDataCallback callback);

    void updateStockEntries(List<Entry> entries, String code);

    void hideStockDetail();

    void showStockLoading();
}
