/*
 * Fills the four text views of one marquee quote from a StockBean, choosing a single colour and
 * arrow for all four from the sign of the rate string. setWidth lets the caller size a view before
 * or after binding.
 */
package com.albefen.jiuducaijing.Live.LiveModule.formatter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albefen.jiuducaijing.bean.StockBean;

/** Lays out one quote of the older room's marquee: falling quotes grey with ▼, rising red with ▲. */
public class StockTextFormatter {

    /**
     * Writes the width back through setLayoutParams so the view is laid out again. The view must
     * already have layout params, so it must have been inflated with a parent or added to one.
     */
    public void setWidth(int width, TextView view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    public void bindStock(StockBean bean, TextView name, TextView percent, TextView price, TextView range) {
        // A quote without a rate leaves all four views untouched, so they keep whatever they
        // showed before.
        if (bean.getRate() == null) {
            return;
        }
        // Only a leading minus counts as falling. "-0.52" is grey with ▼, while "0.00" or "+1.2"
        // are red with ▲.
        boolean falling = bean.getRate().startsWith("-");
        int color = falling ? Color.GRAY : Color.rgb(255, 0, 0);
        String mark = falling ? "▼" : "▲";
        name.setTextColor(color);
        name.setText(bean.getName());
        percent.setTextColor(color);
        // The rate keeps its own sign, so "-0.52" shows as ▼-0.52%.
        percent.setText(mark + bean.getRate() + "%");
        price.setTextColor(color);
        price.setText(bean.getPrice());
        range.setTextColor(color);
        range.setText(mark + bean.getPoint());
    }
}
