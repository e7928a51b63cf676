/*
 * Connects the five annotated view fields of the attention fragment to views in an inflated layout
 * and clears them again. The constructor looks up each view by id in the source view and fails if
 * one is missing or of the wrong type; unbind sets the fields to null. Unbind works only once,
 * because a second call finds target null and throws.
 */
package com.albefen.jiuducaijing.AttentionModule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.R;

public class AttentionFragment_ViewBinding<T extends AttentionFragment> implements Unbinder {
    /**
     * Fragment whose fields are bound; set to null by unbind, which marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public AttentionFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The description string names the field in the error raised when its view is absent.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.notNet = Utils.findRequiredViewAsType(source, R.id.not_net, "field 'notNet'", ImageView.class);
        target.notGz = Utils.findRequiredViewAsType(source, R.id.not_gz, "field 'notGz'", ImageView.class);
        target.zwgzAttention = Utils.findRequiredViewAsType(source, R.id.zwgz_attention, "field 'zwgzAttention'", NestedScrollView.class);
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.appBarLayout = null;
        target.notNet = null;
        target.notGz = null;
        target.zwgzAttention = null;
        target.pullToRefresh = null;

        this.target = null;
    }
}
