/*
 * Presenter with no requests of its own. It gives an EmptyMarkerView the shared subscription and
 * detach handling of BasePresenter.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.view.EmptyMarkerView;

public class SimplePresenter extends BasePresenter<EmptyMarkerView> {
    public SimplePresenter(EmptyMarkerView view, Context context) {
        super(view, context);
    }
}
