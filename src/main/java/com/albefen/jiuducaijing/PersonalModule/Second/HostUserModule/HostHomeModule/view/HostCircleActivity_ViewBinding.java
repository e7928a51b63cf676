/*
 * Binds HostCircleActivity's five view fields to the views with matching ids in the given source
 * view, and clears them on unbind.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostHomeModule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.R;

/**
 * HostCircleActivity的ButterKnife实现类
 */
public class HostCircleActivity_ViewBinding<T extends HostCircleActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HostCircleActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each field must exist in the layout with the declared type. findRequiredViewAsType
        // throws an IllegalStateException naming the field when a view is missing, and a view of
        // the wrong type also fails.
        target.outCircle = Utils.findRequiredViewAsType(source, R.id.out_circle, "field 'outCircle'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.circleQz = Utils.findRequiredViewAsType(source, R.id.circle_qz, "field 'circleQz'", RecyclerView.class);
        target.sollCircle = Utils.findRequiredViewAsType(source, R.id.soll_circle, "field 'sollCircle'", NestedScrollView.class);
        target.refreshCircle = Utils.findRequiredViewAsType(source, R.id.refresh_circle, "field 'refreshCircle'", PullRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind can run once per binding; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.outCircle = null;
        target.toolbar = null;
        target.circleQz = null;
        target.sollCircle = null;
        target.refreshCircle = null;

        // After this the binding itself no longer holds a reference to the activity.
        this.target = null;
    }
}
