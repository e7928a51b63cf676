/*
 * Connects a last-asked row's two text views to an AskSharesLastAdapter.ViewHolder through
 * ButterKnife.bind. unbind releases them, and a second unbind throws IllegalStateException because
 * target is already null.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class AskSharesLastAdapter$ViewHolder_ViewBinding<T extends AskSharesLastAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AskSharesLastAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if item_ask_last lacks the id or holds a different view type there,
        // so both must stay TextViews.
        target.lastText = Utils.findRequiredViewAsType(source, R.id.last_text, "field 'lastText'", TextView.class);
        target.lastContent = Utils.findRequiredViewAsType(source, R.id.last_content, "field 'lastContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lastText = null;
        target.lastContent = null;

        this.target = null;
    }
}
