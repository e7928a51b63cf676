/*
 * ButterKnife binding for the recommend fragment: the constructor finds the four required views in
 * the source view and assigns them to the fragment's fields. unbind sets those fields and the
 * stored target to null; a second unbind call throws IllegalStateException.
 */
package com.albefen.jiuducaijing.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

public class HYRecommendFragment_ViewBinding<T extends HYRecommendFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HYRecommendFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once when the id is missing or the view has another
        // type, naming the field in the message.
        target.recommendRV = Utils.findRequiredViewAsType(source, R.id.recommendRecyclerView, "field 'recommendRV'", PullRecyclerView.class);
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullRefreshLayout.class);
        target.mainMsg = Utils.findRequiredViewAsType(source, R.id.main_msg, "field 'mainMsg'", ImageView.class);
        target.mainSeek = Utils.findRequiredViewAsType(source, R.id.main_seek, "field 'mainSeek'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recommendRV = null;
        target.pullToRefresh = null;
        target.mainMsg = null;
        target.mainSeek = null;

        this.target = null;
    }
}
