/*
 * ButterKnife binding for HYCurriculumActivity: binds the four views by id and routes taps on the
 * back row to onClick, then undoes both in unbind. The tapped view is kept in outLogView so its
 * listener can be removed later. Lookups throw if an id is missing or has the wrong type.
 */
package com.albefen.jiuducaijing.activity.userData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYCurriculumActivity_ViewBinding<T extends HYCurriculumActivity> implements Unbinder {
    protected T target;
    private View outLogView;

    @UiThread
    public HYCurriculumActivity_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.out_log, "field 'outLog' and method 'onClick'");
        target.outLog = Utils.castView(view, R.id.out_log, "field 'outLog'", LinearLayout.class);
        outLogView = view;
        // DebouncingOnClickListener suppresses near-simultaneous repeat taps, so a quick double
        // tap calls onClick, and with it finish, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

        target.concernedGridView = Utils.findRequiredViewAsType(source, R.id.concernedGridView, "field 'concernedGridView'", RecyclerView.class);

        target.notNetGz = Utils.findRequiredViewAsType(source, R.id.not_net_gz, "field 'notNetGz'", ImageView.class);

        target.notGz = Utils.findRequiredViewAsType(source, R.id.not_gz, "field 'notGz'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws; otherwise the fields are cleared and the click listener removed,
        // so the view no longer references this binding or the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.outLog = null;
        target.concernedGridView = null;
        target.notNetGz = null;
        target.notGz = null;

        outLogView.setOnClickListener(null);
        outLogView = null;
        this.target = null;
    }
}
