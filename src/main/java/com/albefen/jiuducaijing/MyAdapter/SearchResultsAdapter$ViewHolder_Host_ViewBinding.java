/*
 * Looks up the host row's avatar and name views, stores them in the holder's fields, and nulls
 * them again on unbind, which may run only once per binding.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.R;

public class SearchResultsAdapter$ViewHolder_Host_ViewBinding<T extends SearchResultsAdapter.ViewHolder_Host> implements Unbinder {
    protected T target;

    @UiThread
    public SearchResultsAdapter$ViewHolder_Host_ViewBinding(T target, View source) {
        this.target = target;

        // The avatar view must be a RoundViews; a view of any other class at this id makes the
        // lookup throw while the holder is being built.
        target.ivHostImage = Utils.findRequiredViewAsType(source, R.id.iv_host_image, "field 'ivHostImage'", RoundViews.class);
        target.tvHostName = Utils.findRequiredViewAsType(source, R.id.tv_host_name, "field 'tvHostName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.ivHostImage = null;
            target.tvHostName = null;
            // Clearing target last makes any later unbind call reach the exception above.
            this.target = null;
        }
    }
}
