/*
 * Wires KingSoftLiveFragment's views for its player screen: the constructor looks up each required
 * view by id, stores typed references in the fragment's fields and routes taps on nine views to
 * the fragment's single onCLick handler. Every clickable view is also kept in a private field so
 * that unbind can detach its listener. Construction must finish before the fragment uses its view
 * fields, and unbind may run only once; after it the fragment's view fields are null.
 */
package com.albefen.jiuducaijing.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.ksyun.media.player.KSYTextureView;

public class KingSoftLiveFragment_ViewBinding<T extends KingSoftLiveFragment> implements Unbinder {
    protected T target;

    /**
     * References to the clickable views; five of them (reward apprentice, reward teacher, share,
     * back, root) have no fragment field, so these are the only handles unbind has on them.
     */
    private View viewFullScreen, viewSuspension, viewGift, viewAttention, viewRewardApprentice, viewRewardTeacher, viewShare, viewBack, viewRoot;

    /**
     * Must run on the UI thread. target is final because each anonymous listener captures it; any
     * id missing from the layout makes the lookup throw with the quoted description.
     */
    @UiThread
    public KingSoftLiveFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for every clickable view: looked up untyped, cast, stored and given a listener,
        // in that order.
        View view;
        target.etLivelockText = Utils.findRequiredViewAsType(source, R.id.et_livelock_text, "field 'etLivelockText'", EditText.class);
        target.etLivelockSure = Utils.findRequiredViewAsType(source, R.id.et_livelock_sure, "field 'etLivelockSure'", TextView.class);
        target.llLivelock = Utils.findRequiredViewAsType(source, R.id.ll_livelock, "field 'llLivelock'", LinearLayout.class);
        // The description names both the field and the click method, and appears in the error if
        // the id is absent.
        view = Utils.findRequiredView(source, R.id.img_fullScreen, "field 'mFullScreenImg' and method 'onCLick'");
        // castView checks the found view against ImageView and fails if the layout uses another
        // type.
        target.mFullScreenImg = Utils.castView(view, R.id.img_fullScreen, "field 'mFullScreenImg'", ImageView.class);
        viewFullScreen = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap reaches onCLick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All nine listeners call the same handler, which has to tell views apart by the
                // clicked view's id.
                target.onCLick(clicked);
            }
        });
        target.playerPreviedImg = Utils.findRequiredViewAsType(source, R.id.player_preview_img, "field 'playerPreviedImg'", ImageView.class);
        target.mBufferingImg = Utils.findRequiredViewAsType(source, R.id.buffering_img, "field 'mBufferingImg'", ImageView.class);
        target.mLoadingLl = Utils.findRequiredViewAsType(source, R.id.loading_3, "field 'mLoadingLl'", LinearLayout.class);
        // The player surface is looked up as a KSYTextureView, so the layout must use that type
        // for this id.
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.gsVideoView, "field 'mVideoPlayer'", KSYTextureView.class);
        target.mLivePb = Utils.findRequiredViewAsType(source, R.id.live_progressBar, "field 'mLivePb'", ProgressBar.class);
        target.mLockLl = Utils.findRequiredViewAsType(source, R.id.live_lock, "field 'mLockLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.live_suspension, "field 'liveSuspension' and method 'onCLick'");
        target.liveSuspension = Utils.castView(view, R.id.live_suspension, "field 'liveSuspension'", RelativeLayout.class);
        viewSuspension = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLick(clicked);
            }
        });
        target.liveName = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'liveName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_live_video_gift, "field 'ivLiveGift' and method 'onCLick'");
        target.ivLiveGift = Utils.castView(view, R.id.iv_live_video_gift, "field 'ivLiveGift'", ImageView.class);
        viewGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_attention, "field 'tvAttention' and method 'onCLick'");
        target.tvAttention = Utils.castView(view, R.id.tv_live_attention, "field 'tvAttention'", TextView.class);
        viewAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLick(clicked);
            }
        });
        target.tvLiveAudience = Utils.findRequiredViewAsType(source, R.id.tv_live_audience, "field 'tvLiveAudience'", TextView.class);
        // From here on views get only a click listener and no fragment field.
        view = Utils.findRequiredView(source, R.id.live_reward_apprentice, "method 'onCLick'");
        viewRewardApprentice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_reward_teacher, "method 'onCLick'");
        viewRewardTeacher = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_share, "method 'onCLick'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_back, "method 'onCLick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLick(clicked);
            }
        });
        // The layout root is clickable too, so taps that no child consumes also reach onCLick.
        view = Utils.findRequiredView(source, R.id.ROOT, "method 'onCLick'");
        viewRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCLick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Clearing this.target at the end makes a repeat call throw here rather than touch views
        // that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls the fragment's references so it holds no views after the layout is torn down.
        target.etLivelockText = null;
        target.etLivelockSure = null;
        target.llLivelock = null;
        target.mFullScreenImg = null;
        target.playerPreviedImg = null;
        target.mBufferingImg = null;
        target.mLoadingLl = null;
        target.mVideoPlayer = null;
        target.mLivePb = null;
        target.mLockLl = null;
        target.liveSuspension = null;
        target.liveName = null;
        target.ivLiveGift = null;
        target.tvAttention = null;
        target.tvLiveAudience = null;

        // Each listener captures the fragment, so removing it stops the views from keeping the
        // fragment reachable.
        viewFullScreen.setOnClickListener(null);
        viewFullScreen = null;
        viewSuspension.setOnClickListener(null);
        viewSuspension = null;
        viewGift.setOnClickListener(null);
        viewGift = null;
        viewAttention.setOnClickListener(null);
        viewAttention = null;
        viewRewardApprentice.setOnClickListener(null);
        viewRewardApprentice = null;
        viewRewardTeacher.setOnClickListener(null);
        viewRewardTeacher = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRoot.setOnClickListener(null);
        viewRoot = null;

        this.target = null;
    }
}
