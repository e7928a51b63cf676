/*
 * Looks up the two required views of a HYQuestionFragment in its root view and assigns them to its
 * fields. unbind nulls the fields again.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYQuestionFragment_ViewBinding<T extends HYQuestionFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HYQuestionFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong view class. The
        // quoted name appears only in that error.
        target.hostVide = Utils.findRequiredViewAsType(source, R.id.host_Vide, "field 'hostVide'", RecyclerView.class);
        target.articleNot = Utils.findRequiredViewAsType(source, R.id.article_not, "field 'articleNot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so any second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.hostVide = null;
        target.articleNot = null;

        this.target = null;
    }
}
