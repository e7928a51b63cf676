/*
 * Binds only ShowFtagment's zwjm field and clears it on unbind. The fragment fills its
 * RecyclerView field itself.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

/**
 * ShowFtagment_ViewBinding类
 */
public class ShowFtagment_ViewBinding<T extends ShowFtagment> implements Unbinder {
    protected T target;

    @UiThread
    public ShowFtagment_ViewBinding(T target, View source) {
        this.target = target;

        target.zwjm = Utils.findRequiredViewAsType(source, R.id.zwjm, "field 'zwjm'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so each binding can be unbound once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.zwjm = null;

        this.target = null;
    }
}
