/*
 * Narrows BasePresenter to presenters whose view is a ListDataView; the constructor just hands
 * view and context on.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.view.ListDataView;

public abstract class AbstractViewPresenter<T extends ListDataView> extends BasePresenter<T> {
    public AbstractViewPresenter(T view, Context context) {
        super(view, context);
    }
}
