/*
 * Connects an answer row's views to an AnswerAdapter.ViewHolder. The constructor, reached through
 * ButterKnife.bind, looks each view up by id in the row and stores it in the holder. unbind nulls
 * those fields and may run only once.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class AnswerAdapter$ViewHolder_ViewBinding<T extends AnswerAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AnswerAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.answerText = Utils.findRequiredViewAsType(source, R.id.answer_text, "field 'answerText'", TextView.class);
        // The ids cross over here: field attention takes the view with id attentions, and field
        // attentions takes the view with id attention.
        target.attention = Utils.findRequiredViewAsType(source, R.id.attentions, "field 'attention'", TextView.class);
        target.attentions = Utils.findRequiredViewAsType(source, R.id.attention, "field 'attentions'", TextView.class);
        target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind each
        // binding exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.answerText = null;
        target.attention = null;
        target.attentions = null;
        target.reply = null;

        this.target = null;
    }
}
