/*
 * Looks up four views in the given source view and assigns them to the target QuestionActivity's
 * fields, and sends clicks on two of them to the activity's onClick. unbind reverses all of this.
 * The constructor must run on the UI thread after the layout holding these ids has been set.
 * unbind may run only once, because it nulls the stored target and throws on a second call.
 */
package com.albefen.jiuducaijing.FindModule.Second.MessageModule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.R;

public class QuestionActivity_ViewBinding<T extends QuestionActivity> implements Unbinder {
    protected T target;

    private View cancelView;
    private View recyclerViewQuestionView;

    @UiThread
    public QuestionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the source, so a layout that lacks
        // one of these ids fails here at binding time rather than later with a null field.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", LinearLayout.class);
        // Kept so unbind can still detach the listener after the activity's field has been
        // cleared.
        cancelView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession. Both views
        // share one onClick, which can tell cancel from the list by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recyclerView_question, "field 'recyclerViewQuestion' and method 'onClick'");
        target.recyclerViewQuestion = Utils.castView(view, R.id.recyclerView_question, "field 'recyclerViewQuestion'", RecyclerView.class);
        recyclerViewQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.zwtw = Utils.findRequiredViewAsType(source, R.id.zwtw, "field 'zwtw'", NestedScrollView.class);
        target.pullQuestion = Utils.findRequiredViewAsType(source, R.id.pull_question, "field 'pullQuestion'", PullRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cancel = null;
        target.recyclerViewQuestion = null;
        target.zwtw = null;
        target.pullQuestion = null;

        // Listeners are removed before the references are dropped, so these views stop calling
        // back into an unbound activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
        recyclerViewQuestionView.setOnClickListener(null);
        recyclerViewQuestionView = null;

        this.target = null;
    }
}
