/*
 * Connects the three bound view fields of CourseListFragment to views found by id in the source
 * view, and unbind sets those fields back to null.
 */
package com.albefen.jiuducaijing.FindModule.Second.SchoolModule.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class CourseListFragment_ViewBinding<T extends CourseListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CourseListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires the id to exist and the view to match the field's type; otherwise
        // it throws with a message naming the field.
        target.zwgzAttention = Utils.findRequiredViewAsType(source, R.id.zwgz_attention, "field 'zwgzAttention'", ImageView.class);
        target.newLoading = Utils.findRequiredViewAsType(source, R.id.new_loading, "field 'newLoading'", LinearLayout.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_net, "field 'tvNo'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first call cleared target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.zwgzAttention = null;
        target.newLoading = null;
        target.tvNo = null;

        this.target = null;
    }
}
