/*
 * Binds the fragment's recycler and refresh-layout fields from an inflated view, failing if either
 * id is absent, and unbind clears them again.
 */
package com.albefen.jiuducaijing.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.NoPullRecyclerView;

public class HYNewsListFragment_ViewBinding<T extends HYNewsListFragment>
        implements Unbinder {
    protected T target;

    @UiThread
    public HYNewsListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or of another type, naming the
        // field in its message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field " +
                        "'mRecyclerView'",
                NoPullRecyclerView.class);
        target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout,
                "field 'mPullRefreshLayout'", PullRefreshLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Bindings can be cleared only once; a second unbind throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mPullRefreshLayout = null;

        this.target = null;
    }
}
