/*
 * Wires the VideoDetailActivity's view fields to the views in an inflated layout, and routes
 * clicks from six of those views to the activity. The constructor looks up each view by id in
 * source, casts it to its field type and stores it on target. For the clickable views it also
 * keeps the view in a private field and attaches a listener that calls target.onViewClicked with
 * the clicked view. unbind reverses this: it nulls every field, detaches the six listeners and
 * clears target, so it can run only once per binding.
 */
package com.albefen.jiuducaijing.FindModule.Second.VideoModule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.ControlableScrollView;
import com.albefen.jiuducaijing.widget.NoTouchLinearLayout;
import com.albefen.jiuducaijing.R;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class VideoDetailActivity_ViewBinding<T extends VideoDetailActivity> implements Unbinder {
    /**
     * The bound object; set in the constructor and nulled at the end of unbind, where its null
     * state is what rejects a second unbind.
     */
    protected T target;
    /**
     * These six references exist only so unbind can remove the click listeners it set; nothing
     * else reads them.
     */
    private View infoView;
    private View outVideoView;
    private View outSpeakView;
    private View onSpeakView;
    private View toSpeakToView;
    private View collectionLayoutView;

    @UiThread
    public VideoDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", UniversalVideoView.class);
        target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", UniversalMediaController.class);
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
        target.ivPlayTime = Utils.findRequiredViewAsType(source, R.id.iv_play_times, "field 'ivPlayTime'", ImageView.class);
        target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_times, "field 'tvPlayTime'", TextView.class);
        target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", TextView.class);
        target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", LinearLayout.class);
        // Clickable views are fetched as a plain View first and cast afterwards, so one instance
        // is stored on the target field, kept for unbind and given the listener.
        View info = Utils.findRequiredView(source, R.id.info, "field 'info' and method 'onViewClicked'");
        target.info = Utils.castView(info, R.id.info, "field 'info'", RelativeLayout.class);
        infoView = info;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // fast double tap reaches onViewClicked once.
        info.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All six listeners call the same target method with the clicked view, so the
                // activity must tell them apart by the view's id.
                target.onViewClicked(clickedView);
            }
        });
        target.titleGuess = Utils.findRequiredViewAsType(source, R.id.title_guess, "field 'titleGuess'", TextView.class);
        target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recyclerView_recommend, "field 'recyclerViewRecommend'", RecyclerView.class);
        target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", RecyclerView.class);
        View outVideo = Utils.findRequiredView(source, R.id.out_video, "field 'outVideo' and method 'onViewClicked'");
        target.outVideo = Utils.castView(outVideo, R.id.out_video, "field 'outVideo'", LinearLayout.class);
        outVideoView = outVideo;
        outVideo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.videoRe = Utils.findRequiredViewAsType(source, R.id.video_re, "field 'videoRe'", LinearLayout.class);
        target.textVideo = Utils.findRequiredViewAsType(source, R.id.text_video, "field 'textVideo'", TextView.class);
        target.ToSpeak = Utils.findRequiredViewAsType(source, R.id.To_speak, "field 'ToSpeak'", FrameLayout.class);
        target.ToSpeak1 = Utils.findRequiredViewAsType(source, R.id.To_speak_1, "field 'ToSpeak1'", EditText.class);
        target.ABox = Utils.findRequiredViewAsType(source, R.id.A_box, "field 'ABox'", NoTouchLinearLayout.class);
        target.CommentBox = Utils.findRequiredViewAsType(source, R.id.Comment_box, "field 'CommentBox'", LinearLayout.class);
        View outSpeak = Utils.findRequiredView(source, R.id.out_speak, "field 'outSpeak' and method 'onViewClicked'");
        target.outSpeak = Utils.castView(outSpeak, R.id.out_speak, "field 'outSpeak'", TextView.class);
        outSpeakView = outSpeak;
        outSpeak.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View onSpeak = Utils.findRequiredView(source, R.id.on_speak, "field 'onSpeak' and method 'onViewClicked'");
        target.onSpeak = Utils.castView(onSpeak, R.id.on_speak, "field 'onSpeak'", TextView.class);
        onSpeakView = onSpeak;
        onSpeak.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.outPl = Utils.findRequiredViewAsType(source, R.id.out_pl, "field 'outPl'", FrameLayout.class);
        View ToSpeakTo = Utils.findRequiredView(source, R.id.To_speak_to, "field 'ToSpeakTo' and method 'onViewClicked'");
        target.ToSpeakTo = Utils.castView(ToSpeakTo, R.id.To_speak_to, "field 'ToSpeakTo'", LinearLayout.class);
        toSpeakToView = ToSpeakTo;
        ToSpeakTo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
        target.LoadComments = Utils.findRequiredViewAsType(source, R.id.Load_comments, "field 'LoadComments'", ControlableScrollView.class);
        target.commentsNumber = Utils.findRequiredViewAsType(source, R.id.comments_number, "field 'commentsNumber'", TextView.class);
        target.progressBarVideo = Utils.findRequiredViewAsType(source, R.id.progressBar_video, "field 'progressBarVideo'", ProgressBar.class);
        target.zwpl = Utils.findRequiredViewAsType(source, R.id.zwpl, "field 'zwpl'", ScrollView.class);
        // The description text names the field layoutCollection, which holds the view with id
        // collection_layout.
        View collectionLayout = Utils.findRequiredView(source, R.id.collection_layout, "field 'layoutCollection' and method 'onViewClicked'");
        target.layoutCollection = Utils.castView(collectionLayout, R.id.collection_layout, "field 'layoutCollection'", LinearLayout.class);
        collectionLayoutView = collectionLayout;
        collectionLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivCollection = Utils.findRequiredViewAsType(source, R.id.collection_image, "field 'ivCollection'", ImageView.class);
        target.tvCollectionCount = Utils.findRequiredViewAsType(source, R.id.tv_collection_count, "field 'tvCollectionCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after a failed constructor left target unset, throws here
        // instead of touching null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this block the activity's view fields are null, so activity code running after
        // unbind must check them before use.
        target.videoView = null;
        target.mediaController = null;
        target.videoLayout = null;
        target.ivPlayTime = null;
        target.tvPlayTime = null;
        target.divider = null;
        target.shareLayout = null;
        target.info = null;
        target.titleGuess = null;
        target.recyclerViewRecommend = null;
        target.comments = null;
        target.outVideo = null;
        target.videoRe = null;
        target.textVideo = null;
        target.ToSpeak = null;
        target.ToSpeak1 = null;
        target.ABox = null;
        target.CommentBox = null;
        target.outSpeak = null;
        target.onSpeak = null;
        target.outPl = null;
        target.ToSpeakTo = null;
        target.textView4 = null;
        target.LoadComments = null;
        target.commentsNumber = null;
        target.progressBarVideo = null;
        target.zwpl = null;
        target.layoutCollection = null;
        target.ivCollection = null;
        target.tvCollectionCount = null;


        // Each anonymous listener captures target, so clearing the listeners removes the views'
        // references back to the activity; this step needs the view fields set by the constructor.
        infoView.setOnClickListener(null);
        infoView = null;
        outVideoView.setOnClickListener(null);
        outVideoView = null;
        outSpeakView.setOnClickListener(null);
        outSpeakView = null;
        onSpeakView.setOnClickListener(null);
        onSpeakView = null;
        toSpeakToView.setOnClickListener(null);
        toSpeakToView = null;
        collectionLayoutView.setOnClickListener(null);
        collectionLayoutView = null;


        // Cleared last so the guard above rejects any later call.
        this.target = null;
    }
}
