/*
 * Binds the view fields of HyLiveActivity from its inflated layout. There are eleven typed fields,
 * including frames, relative and linear layouts, text, images, a MagicIndicator and a
 * CustomViewPager, plus the course image, whose taps go to onCourseImageClick. Every field is set
 * in the constructor and nulled in unbind. unbind also removes the click listener and can run only
 * once per binding.
 */
package com.albefen.jiuducaijing.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HyLiveActivity_ViewBinding<T extends HyLiveActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the course image so that unbind can still remove its listener after the target field
     * has been cleared.
     */
    private View courseImageView;

    @UiThread
    public HyLiveActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, quoting the field name, if the id is missing or the view has another
        // type. The layout therefore has to contain all of these ids with matching view classes.
        target.mediaPlayerFl = Utils.findRequiredViewAsType(source, R.id.media_player_fl, "field 'mediaPlayerFl'", FrameLayout.class);
        target.msgMarqueeTv = Utils.findRequiredViewAsType(source, R.id.msg_marquee_tv, "field 'msgMarqueeTv'", TextView.class);
        target.livePmd = Utils.findRequiredViewAsType(source, R.id.live_pmd, "field 'livePmd'", LinearLayout.class);
        target.mediaPlayerRl = Utils.findRequiredViewAsType(source, R.id.media_player_rl, "field 'mediaPlayerRl'", RelativeLayout.class);
        target.indicatorVideo = Utils.findRequiredViewAsType(source, R.id.indicator_video, "field 'indicatorVideo'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
        target.rootViewRl = Utils.findRequiredViewAsType(source, R.id.root_Rl, "field 'rootViewRl'", RelativeLayout.class);
        target.mAnimationImg = Utils.findRequiredViewAsType(source, R.id.animation_img, "field 'mAnimationImg'", ImageView.class);
        target.mLoadingFl = Utils.findRequiredViewAsType(source, R.id.loading_fl, "field 'mLoadingFl'", FrameLayout.class);
        target.dateOutImage = Utils.findRequiredViewAsType(source, R.id.date_out_image, "field 'dateOutImage'", ImageView.class);
        target.dateOutRl = Utils.findRequiredViewAsType(source, R.id.date_out_rl, "field 'dateOutRl'", RelativeLayout.class);
        // courseImage is stored as a plain View with no cast, so the layout may use any view type
        // for it.
        view = Utils.findRequiredView(source, R.id.course_image, "field 'courseImage' and method 'onCourseImageClick'");
        target.courseImage = view;
        courseImageView = view;
        // The listener is debounced: a second tap that arrives before the first has been processed
        // is ignored, so a quick double tap runs onCourseImageClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCourseImageClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws instead
        // of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mediaPlayerFl = null;
        target.msgMarqueeTv = null;
        target.livePmd = null;
        target.mediaPlayerRl = null;
        target.indicatorVideo = null;
        target.viewPager = null;
        target.rootViewRl = null;
        target.mAnimationImg = null;
        target.mLoadingFl = null;
        target.dateOutImage = null;
        target.dateOutRl = null;
        target.courseImage = null;

        // Taking the listener off means the course view no longer refers to the activity through
        // the listener, which captured target.
        courseImageView.setOnClickListener(null);
        courseImageView = null;

        this.target = null;
    }
}
