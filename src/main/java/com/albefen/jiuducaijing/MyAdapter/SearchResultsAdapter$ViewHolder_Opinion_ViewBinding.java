/*
 * Finds the opinion row's picture, title, source, time and layout views and stores them in the
 * holder's fields, then clears all five on unbind. The constructor must run before the adapter
 * touches those fields, and unbind works only once; a second call throws.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class SearchResultsAdapter$ViewHolder_Opinion_ViewBinding<T extends SearchResultsAdapter.ViewHolder_Opinion> implements Unbinder {
    protected T target;

    @UiThread
    public SearchResultsAdapter$ViewHolder_Opinion_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another class, so a layout
        // missing any of these five views fails when the holder is created, not when it is bound.
        target.ivSearchOpinion = Utils.findRequiredViewAsType(source, R.id.iv_search_opinion, "field 'ivSearchOpinion'", ImageView.class);
        target.tvOpinionTitle = Utils.findRequiredViewAsType(source, R.id.tv_opinion_title, "field 'tvOpinionTitle'", TextView.class);
        target.tvOpinionSource = Utils.findRequiredViewAsType(source, R.id.tv_opinion_source, "field 'tvOpinionSource'", TextView.class);
        target.tvOpinionCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_opinion_createTime, "field 'tvOpinionCreateTime'", TextView.class);
        target.itemOpinionLayout = Utils.findRequiredViewAsType(source, R.id.item_opinion_layout, "field 'itemOpinionLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means this binding was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.ivSearchOpinion = null;
            target.tvOpinionTitle = null;
            target.tvOpinionSource = null;
            target.tvOpinionCreateTime = null;
            target.itemOpinionLayout = null;
            this.target = null;
        }
    }
}
