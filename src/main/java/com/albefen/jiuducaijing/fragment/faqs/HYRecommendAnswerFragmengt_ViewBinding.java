/*
 * Connects the fragment's four view fields to views in the inflated layout, and clears them again
 * later. The constructor looks up each id in the source view and assigns the result to the target.
 * unbind nulls those fields and drops the target, so it can run only once.
 */
package com.albefen.jiuducaijing.fragment.faqs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

public class HYRecommendAnswerFragmengt_ViewBinding<T extends HYRecommendAnswerFragmengt> implements Unbinder {
    protected T target;

    @UiThread
    public HYRecommendAnswerFragmengt_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the quoted field in the message.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.dragGridView, "field 'mRv'", PullRecyclerView.class);
        target.zwgzAttention = Utils.findRequiredViewAsType(source, R.id.zwgz_attention, "field 'zwgzAttention'", ImageView.class);
        target.zwgz = Utils.findRequiredViewAsType(source, R.id.zwgz, "field 'zwgz'", NestedScrollView.class);
        target.mPullLayout = Utils.findRequiredViewAsType(source, R.id.refresh_choice, "field 'mPullLayout'",  PullRefreshLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRv = null;
        target.zwgzAttention = null;
        target.zwgz = null;
        target.mPullLayout = null;

        // Dropping the target reference is what makes later unbind calls throw.
        this.target = null;
    }
}
