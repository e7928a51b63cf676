/*
 * Binds HYWonderfulVideoFragment's views with Butter Knife. The constructor looks up the five
 * required views in the source view, stores them in the fragment's fields and makes taps on the
 * no-network image call onViewClicked. unbind reverses this by clearing those fields and that
 * click listener, and it may run only once per binding.
 */
package com.albefen.jiuducaijing.fragment.main.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

public class HYWonderfulVideoFragment_ViewBinding<T extends HYWonderfulVideoFragment> implements Unbinder {
    protected T target;

    private View viewNoNetWorkImg;

    @UiThread
    public HYWonderfulVideoFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The findRequired lookups throw when the layout lacks the id, and the error names the
        // field.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.concernedGridView, "field 'mRv'", PullRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.zwgz_attention, "field 'mNoNetWorkImg' and method 'onViewClicked'");
        target.mNoNetWorkImg = Utils.castView(view, R.id.zwgz_attention, "field 'mNoNetWorkImg'", ImageView.class);
        viewNoNetWorkImg = view;
        // DebouncingOnClickListener ignores a tap that follows another too closely, so one retry
        // tap starts one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mNoDataImg = Utils.findRequiredViewAsType(source, R.id.zwsj_attention, "field 'mNoDataImg'", ImageView.class);
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullRefreshLayout.class);
        target.mFailLl = Utils.findRequiredViewAsType(source, R.id.fail_ll, "field 'mFailLl'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRv = null;
        target.mNoNetWorkImg = null;
        target.mNoDataImg = null;
        target.pullToRefresh = null;
        target.mFailLl = null;

        // The tapped view is kept in its own field so its listener can be removed here.
        viewNoNetWorkImg.setOnClickListener(null);
        viewNoNetWorkImg = null;

        this.target = null;
    }
}
