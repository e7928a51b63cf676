/*
 * Butter Knife binding for HYLiveListFragment: the constructor finds the recycler view and refresh
 * layout in the inflated source view, assigns them to the fragment's fields, and routes clicks on
 * the search image to searchClick through a debouncing listener. unbind clears those fields and
 * the listener; it can run once, and a second call throws.
 */
package com.albefen.jiuducaijing.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.NoPullRecyclerView;

public class HYLiveListFragment_ViewBinding<T extends HYLiveListFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View searchView;

    @UiThread
    public HYLiveListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", NoPullRecyclerView.class);
        target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'mPullRefreshLayout'", PullRefreshLayout.class);
        searchView = Utils.findRequiredView(source, R.id.image_search, "method 'searchClick'");
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.searchClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a null here means it already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mRecyclerView = null;
        target.mPullRefreshLayout = null;

        searchView.setOnClickListener(null);
        searchView = null;

        this.target = null;
    }
}
