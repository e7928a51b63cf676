/*
 * Connects an ask row's four text views to an AskSharesAdapter.ViewHolder. The constructor,
 * reached through ButterKnife.bind, finds each view by id in the row and stores it, and unbind
 * nulls them again.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class AskSharesAdapter$ViewHolder_ViewBinding<T extends AskSharesAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AskSharesAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the row layout lacks the id or the
        // view there is not a TextView.
        target.topictitle = Utils.findRequiredViewAsType(source, R.id.topictitle, "field 'topictitle'", TextView.class);
        target.askNumber = Utils.findRequiredViewAsType(source, R.id.ask_number, "field 'askNumber'", TextView.class);
        target.askText = Utils.findRequiredViewAsType(source, R.id.ask_text, "field 'askText'", TextView.class);
        target.askAnswer = Utils.findRequiredViewAsType(source, R.id.ask_answer, "field 'askAnswer'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topictitle = null;
        target.askNumber = null;
        target.askText = null;
        target.askAnswer = null;

        this.target = null;
    }
}
