/*
 * Binds SchoolListActivity's four annotated views from the given source view and sends clicks on
 * out_log to the activity's no-argument onClick, which finishes it. It must run after
 * setContentView, because each lookup here throws if its id is missing. unbind clears the fields
 * and the listener and may run only once; a second call throws.
 */
package com.albefen.jiuducaijing.FindModule.Second.SchoolModule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.R;

public class SchoolListActivity_ViewBinding<T extends SchoolListActivity> implements Unbinder {
    protected T target;

    private View outLogView;

    @UiThread
    public SchoolListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.out_log, "field 'outLog' and method 'onClick'");
        target.outLog = Utils.castView(view, R.id.out_log, "field 'outLog'", LinearLayout.class);
        // Held only so unbind can remove the click listener.
        outLogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The target's onClick takes no view, so the clicked view p0 is not passed on.
                target.onClick();
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
        target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", LinearLayout.class);
        target.zwgzAttention = Utils.findRequiredViewAsType(source, R.id.zwgz_attention, "field 'zwgzAttention'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.outLog = null;
        target.viewPager = null;
        target.video = null;
        target.zwgzAttention = null;

        // The listener is detached before the reference is dropped, so later clicks no longer
        // reach the activity.
        outLogView.setOnClickListener(null);
        outLogView = null;

        this.target = null;
    }
}
