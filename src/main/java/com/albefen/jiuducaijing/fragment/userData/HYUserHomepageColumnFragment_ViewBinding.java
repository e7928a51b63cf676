/*
 * Looks up the required RecyclerView of a HYUserHomepageColumnFragment in its root view, assigns
 * it to the fragment, and nulls it again in unbind.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYUserHomepageColumnFragment_ViewBinding<T extends HYUserHomepageColumnFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HYUserHomepageColumnFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The call throws if rlv_main is missing or is not a RecyclerView.
        target.rlvMain = Utils.findRequiredViewAsType(source, R.id.rlv_main, "field 'rlvMain'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlvMain = null;

        this.target = null;
    }
}
