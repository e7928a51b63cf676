/*
 * Finds the video row's thumbnail, title, source, click count and layout views and stores them in
 * the holder's fields, then clears all five on unbind. The holder's fields stay null until this
 * constructor runs, and unbind works only once.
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

public class SearchResultsAdapter$ViewHolder_Video_ViewBinding<T extends SearchResultsAdapter.ViewHolder_Video> implements Unbinder {
    protected T target;

    @UiThread
    public SearchResultsAdapter$ViewHolder_Video_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another class, so a layout
        // missing one of these five views fails when the holder is created.
        target.ivSearchVideo = Utils.findRequiredViewAsType(source, R.id.iv_search_video, "field 'ivSearchVideo'", ImageView.class);
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.tvVideoSource = Utils.findRequiredViewAsType(source, R.id.tv_video_source, "field 'tvVideoSource'", TextView.class);
        target.tvVideoClickCount = Utils.findRequiredViewAsType(source, R.id.tv_video_clickCount, "field 'tvVideoClickCount'", TextView.class);
        target.itemVideoLayout = Utils.findRequiredViewAsType(source, R.id.item_video_layout, "field 'itemVideoLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so the second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.ivSearchVideo = null;
            target.tvVideoTitle = null;
            target.tvVideoSource = null;
            target.tvVideoClickCount = null;
            target.itemVideoLayout = null;
            this.target = null;
        }
    }
}
