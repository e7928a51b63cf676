/*
 * Butter Knife binding that assigns HYLiveVideoFragment's videoPlayer from the inflated view by id
 * and clears it in unbind; unbind can run once.
 */
package com.albefen.jiuducaijing.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.HYLiveVideoPlayer;

public class HYLiveVideoFragment_ViewBinding<T extends HYLiveVideoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HYLiveVideoFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayer'", HYLiveVideoPlayer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.videoPlayer = null;

        this.target = null;
    }
}
