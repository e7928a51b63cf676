/*
 * Connects the three view fields of an UptodateAnswerFragment to views found by id under a root
 * view, and clears them again on unbind. The constructor must run before the fragment uses those
 * fields, and unbind may be called only once.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.R;

public class UptodateAnswerFragment_ViewBinding<T extends UptodateAnswerFragment> implements Unbinder {
    protected T target;

    @UiThread
    public UptodateAnswerFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Looks up each id under source and casts it to the field type; findRequiredViewAsType
        // throws if a view is missing or has a different type.
        target.dragGridView = Utils.findRequiredViewAsType(source, R.id.dragGridView, "field 'dragGridView'", RecyclerView.class);
        target.zwgzAttention = Utils.findRequiredViewAsType(source, R.id.zwgz_attention, "field 'zwgzAttention'", ImageView.class);
        target.refreshChoice = Utils.findRequiredViewAsType(source, R.id.refresh_choice, "field 'refreshChoice'", PullRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dragGridView = null;
        target.zwgzAttention = null;
        target.refreshChoice = null;

        // Dropping the target reference marks these bindings as cleared.
        this.target = null;
    }
}
