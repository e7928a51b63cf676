/*
 * Wires LaunchReminderActivity's five view fields to the inflated layout. It also routes clicks on
 * the out_log and deletes rows to the activity's onClick through debouncing listeners that
 * suppress rapid repeat clicks. The two clickable views are kept in fields so that unbind can
 * detach their listeners as well as null the activity's fields. unbind works once; a second call
 * throws.
 */
package com.albefen.jiuducaijing.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.Launch.ItemRemoveRecyclerView;

public class LaunchReminderActivity_ViewBinding<T extends LaunchReminderActivity> implements Unbinder {
    protected T target;
    /**
     * Held only so unbind can remove the click listeners. Those listeners capture target and would
     * otherwise keep the activity reachable from the views.
     */
    private View outLogView;
    private View deletesView;

    @UiThread
    public LaunchReminderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.out_log, "field 'outLog' and method 'onClick'");
        target.outLog = Utils.castView(view, R.id.out_log, "field 'outLog'", LinearLayout.class);
        outLogView = view;
        // Both clickable rows share target.onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.idItemRemoveRecyclerview = Utils.findRequiredViewAsType(source, R.id.id_item_remove_recyclerview, "field 'idItemRemoveRecyclerview'", ItemRemoveRecyclerView.class);
        target.refreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.refresh_recyclerview, "field 'refreshRecyclerview'", PullRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.deletes, "field 'deletes' and method 'onClick'");
        target.deletes = Utils.castView(view, R.id.deletes, "field 'deletes'", LinearLayout.class);
        deletesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.xiaoxi = Utils.findRequiredViewAsType(source, R.id.xiaoxi, "field 'xiaoxi'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.outLog = null;
        target.idItemRemoveRecyclerview = null;
        target.refreshRecyclerview = null;
        target.deletes = null;
        target.xiaoxi = null;

        // Listeners are removed before the view references are dropped, and this.target is cleared
        // last so a repeated unbind hits the null check.
        outLogView.setOnClickListener(null);
        outLogView = null;
        deletesView.setOnClickListener(null);
        deletesView = null;

        this.target = null;
    }
}
