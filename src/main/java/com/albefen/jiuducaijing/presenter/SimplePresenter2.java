/*
 * Ties a PlaceholderView and a Context to BasePresenter and adds no requests or methods of its
 * own.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.view.PlaceholderView;

public class SimplePresenter2 extends BasePresenter<PlaceholderView> {

    public SimplePresenter2(PlaceholderView view, Context context) {
        super(view, context);
    }

}
