/*
 * Ties a TagView and a context to the base presenter; it adds no requests or state of its own.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.view.TagView;

public class SimplePresenter3 extends BasePresenter<TagView> {

    public SimplePresenter3(TagView view, Context context) {
        super(view, context);
    }
}
