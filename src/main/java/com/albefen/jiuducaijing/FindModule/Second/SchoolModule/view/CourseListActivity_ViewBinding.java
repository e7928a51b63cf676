/*
 * Binds CourseListActivity's annotated fields to views in an inflated layout and routes clicks on
 * three of them to the activity's onViewClicked. The constructor looks up each view by id, casts
 * it to the field's type and assigns it; a missing view or wrong type makes the ButterKnife Utils
 * helpers throw. The three clickable views are also kept here so unbind can later remove their
 * listeners. unbind clears every field and listener and may be called only once.
 */
package com.albefen.jiuducaijing.FindModule.Second.SchoolModule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseListActivity_ViewBinding<T extends CourseListActivity> implements Unbinder {
    /**
     * Set back to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Stored only so unbind can detach the click listener from the same view it was set on.
     */
    private View viewOutLog;
    private View viewSearch;
    private View viewZwgzAttention;

    @UiThread
    public CourseListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.out_log, "field 'outLog' and method 'onViewClicked'");
        target.outLog = Utils.castView(view, R.id.out_log, "field 'outLog'", LinearLayout.class);
        viewOutLog = view;
        // DebouncingOnClickListener drops quick repeat clicks, so one tap yields one onViewClicked
        // call; all three listeners send the clicked view, and the activity branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
        target.search = Utils.castView(view, R.id.search, "field 'search'", LinearLayout.class);
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in a single call; it fits views that
        // need no click listener.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.indicatorVideo = Utils.findRequiredViewAsType(source, R.id.indicator_video, "field 'indicatorVideo'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
        target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.zwgz_attention, "field 'zwgzAttention' and method 'onViewClicked'");
        target.zwgzAttention = Utils.castView(view, R.id.zwgz_attention, "field 'zwgzAttention'", LinearLayout.class);
        viewZwgzAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice fails loudly rather than clearing bindings that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.outLog = null;
        target.search = null;
        target.toolbar = null;
        target.indicatorVideo = null;
        target.viewPager = null;
        target.video = null;
        target.zwgzAttention = null;
        target.tvTitle = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        viewOutLog.setOnClickListener(null);
        viewOutLog = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewZwgzAttention.setOnClickListener(null);
        viewZwgzAttention = null;

        this.target = null;
    }
}
