/*
 * Butter Knife binding that assigns HyLiveAnchorOptionalFragment's mRlvLiveAnchor from the source
 * view by id and clears it in unbind; a second unbind throws IllegalStateException.
 */
package com.albefen.jiuducaijing.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HyLiveAnchorOptionalFragment_ViewBinding<T extends HyLiveAnchorOptionalFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HyLiveAnchorOptionalFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRlvLiveAnchor = Utils.findRequiredViewAsType(source, R.id.rlv_live_anchor, "field 'mRlvLiveAnchor'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so null here means the bindings are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mRlvLiveAnchor = null;

        this.target = null;
    }
}
