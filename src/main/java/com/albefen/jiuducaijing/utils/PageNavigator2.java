/*
 * Starts the target activity with an explicit Intent carrying the StockPageBean as the extra
 * "stock_data"; every other method here forwards its arguments to openPage unchanged, so any of
 * them has the same effect.
 */
package com.albefen.jiuducaijing.utils;

import android.content.Context;
import android.content.Intent;

import com.albefen.jiuducaijing.bean.StockPageBean;

/**
 * 跳转个股页面：把 StockPageBean 作为 "stock_data" 交给个股详情或行情页。
 * The screens call the same jump by several names.
 */
public class PageNavigator2 {

    /**
     * No new-task flag is added, so the context passed in should be an Activity.
     */
    public void openPage(Context context, Class<?> target, StockPageBean stock) {
        Intent intent = new Intent(context, target);
        intent.putExtra("stock_data", stock);
        context.startActivity(intent);
    }

    public void open(Context context, Class<?> target, StockPageBean stock) {
        openPage(context, target, stock);
    }

    public void navigate(Context context, Class<?> target, StockPageBean stock) {
        openPage(context, target, stock);
    }

    public void navigateTo(Context context, Class<?> target, StockPageBean stock) {
        openPage(context, target, stock);
    }

    public void openStockPage(Context context, Class<?> target, StockPageBean stock) {
        openPage(context, target, stock);
    }

    public void openActivity(Context context, Class<?> target, StockPageBean stock) {
        openPage(context, target, stock);
    }

    public void startPage(Context context, Class<?> target, StockPageBean stock) {
        openPage(context, target, stock);
    }
}
