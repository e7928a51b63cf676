/*
 * Binds a BlankView and a Context to BasePresenter and adds no requests of its own.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.view.BlankView;

public class ViewPresenter extends BasePresenter<BlankView> {
    public ViewPresenter(BlankView blankView, Context context) {
        super(blankView, context);
    }
}
