/*
 * Connects PreciousMetalsFragment's zwgzAttention field to the ImageView with id zwgz_attention in
 * the source view, and unbind sets that field back to null.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class PreciousMetalsFragment_ViewBinding<T extends PreciousMetalsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PreciousMetalsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.zwgzAttention = Utils.findRequiredViewAsType(source, R.id.zwgz_attention, "field 'zwgzAttention'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.zwgzAttention = null;

        this.target = null;
    }
}
