/*
 * Helpers that write text, colors, widths and visibility onto TextViews and other Views from
 * string data. setStockColors fills a four-view stock row colored by the sign of the rate, and
 * setBadgeCount turns a count string into a capped badge while toggling a paired zero view. The
 * set-text helpers map null or the literal "null" to a default.
 */
package com.albefen.jiuducaijing.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albefen.jiuducaijing.bean.StockBean;

import java.util.List;

public class TextViewUtils {
    /**
     * Overwrites each view's layout width in pixels and asks for a new layout pass.
     */
    public static void setViewWidths(List<TextView> viewList, int contentWidth) {
        for (View view : viewList) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = contentWidth;
            view.requestLayout();
        }
    }

    public static void setStockColors(List<TextView> viewList, StockBean stockBean) {
        // Fewer than four views throws.
        if (viewList != null && viewList.size() < 4) {
            throw new RuntimeException("4 row view");
        }

        // A null rate leaves all four views untouched.
        if (stockBean.getRate() != null)
            if (stockBean.getRate().startsWith("-")) {
                viewList.get(0).setTextColor(Color.rgb(45, 176, 32));
                viewList.get(0).setText(stockBean.getName());

                viewList.get(1).setTextColor(Color.rgb(45, 176, 32));
                viewList.get(1).setText("▼" + stockBean.getRate() + "%");

                viewList.get(2).setTextColor(Color.rgb(45, 176, 32));
                viewList.get(2).setText(stockBean.getPrice());

                viewList.get(3).setTextColor(Color.rgb(45, 176, 32));
                viewList.get(3).setText("▼" + stockBean.getPoint());
            } else {
                viewList.get(0).setTextColor(Color.rgb(255, 0, 0));
                viewList.get(0).setText(stockBean.getName());
                viewList.get(1).setTextColor(Color.rgb(255, 0, 0));
                viewList.get(1).setText("▲" + stockBean.getRate() + "%");
                viewList.get(2).setTextColor(Color.rgb(255, 0, 0));
                viewList.get(2).setText(stockBean.getPrice());
                viewList.get(3).setTextColor(Color.rgb(255, 0, 0));
                viewList.get(3).setText("▲" + stockBean.getPoint());
            }
    }

    public static void setTextOrEmpty(View view, String text) {
        // Null views and non-TextViews are ignored; null text and the string "null" both show as
        // empty.
        if (view == null || !(view instanceof TextView)) return;
        if (text == null || text.equals("null")) {
            text = "";
        }
        ((TextView) view).setText(text);

    }

    public static void setTextOrZero(View view, String text) {
        // Same as setTextOrEmpty, but the fallback text is "0".
        if (!(view instanceof TextView)) return;
        if (text == null || text.equals("null")) {
            text = "0";
        }
        ((TextView) view).setText(text);

    }

    /**
     * Only the first two strings are looked at: the first if it is non-empty, otherwise the second
     * even if it is empty, otherwise "".
     */
    public static void setFirstNonEmptyText(TextView view, String... strings) {
        int len = strings.length;
        if (len == 0) {
            throw new RuntimeException("length must >0");
        }
        String text = "";
        if (!TextUtils.isEmpty(strings[0])) {
            text = strings[0];
        } else if (len > 1) {
            text = strings[1];
        }
        view.setText(text);

    }


    public static void setBadgeCount(String count, View view, View zeroView){
        // Null or "0" hides the badge and shows zeroView when one is given.
        if( count==null || count.equals("0")){
            view.setVisibility(View.GONE);
            if (zeroView != null){
                zeroView.setVisibility(View.VISIBLE);
            }
            return;
        }
        try{
            // Values over 99 are capped, so "120" becomes "99+"; a non-numeric string becomes
            // empty and so hides the badge below.
            if(Integer.valueOf(count)>99){
                count = "99+";
            }
        }catch(NumberFormatException e){
            // 非数字时隐藏
            count = "";
        }catch(Throwable throwable){
            // Any other Throwable applies the same visibility rules with the unchanged count and
            // is then rethrown.
            if (!TextUtils.isEmpty(count)) {
                setTextOrEmpty(view, count);
                view.setVisibility(View.VISIBLE);
                if (zeroView != null){
                    zeroView.setVisibility(View.GONE);
                }
            }else{
                view.setVisibility(View.GONE);
            }
            throw throwable;
        }

        // A non-empty count is shown and zeroView hidden; an empty count only hides the badge.
        if (!TextUtils.isEmpty(count)) {
            setTextOrEmpty(view, count);
            view.setVisibility(View.VISIBLE);
            if (zeroView != null){
                zeroView.setVisibility(View.GONE);
            }
        }else{
            view.setVisibility(View.GONE);
        }
    }
}
