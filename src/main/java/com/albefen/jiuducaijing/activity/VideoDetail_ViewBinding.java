/*
 * Connects the VideoDetail screen's view fields to the views of an inflated layout and later
 * releases them. The constructor looks up each id under the given source view and stores the
 * result, cast to the expected widget type, in the matching package-visible field of the target.
 * unbind clears those same fields and the stored target. The two lists have to stay in step: a
 * field added to one needs adding to the other, and an instance is meant to be bound once and
 * unbound once.
 */
package com.albefen.jiuducaijing.Activity;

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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.ControlableScrollView;
import com.albefen.jiuducaijing.widget.NoTouchLinearLayout;
import com.albefen.jiuducaijing.R;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class VideoDetail_ViewBinding<T extends VideoDetail> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread after the layout holding all these ids has been inflated under
   * source, since every lookup here is a required one.
   */
  @UiThread
  public VideoDetail_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when an id is absent or the view has
    // another class; the quoted field name only feeds that error message, so a layout missing any
    // of these ids fails at bind time rather than later.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", UniversalVideoView.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", UniversalMediaController.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    target.ivPlayTime = Utils.findRequiredViewAsType(source, R.id.iv_play_times, "field 'ivPlayTime'", ImageView.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_times, "field 'tvPlayTime'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", TextView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", LinearLayout.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", RelativeLayout.class);
    target.titleGuess = Utils.findRequiredViewAsType(source, R.id.title_guess, "field 'titleGuess'", TextView.class);
    target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recyclerView_recommend, "field 'recyclerViewRecommend'", RecyclerView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", RecyclerView.class);
    target.outVideo = Utils.findRequiredViewAsType(source, R.id.out_video, "field 'outVideo'", LinearLayout.class);
    target.videoRe = Utils.findRequiredViewAsType(source, R.id.video_re, "field 'videoRe'", LinearLayout.class);
    target.textVideo = Utils.findRequiredViewAsType(source, R.id.text_video, "field 'textVideo'", TextView.class);
    target.ToSpeak = Utils.findRequiredViewAsType(source, R.id.To_speak, "field 'ToSpeak'", FrameLayout.class);
    target.ToSpeak1 = Utils.findRequiredViewAsType(source, R.id.To_speak_1, "field 'ToSpeak1'", EditText.class);
    // NoTouchLinearLayout and ControlableScrollView are app widgets, so these ids must point at
    // views of exactly those classes in the layout or the cast check fails.
    target.ABox = Utils.findRequiredViewAsType(source, R.id.A_box, "field 'ABox'", NoTouchLinearLayout.class);
    target.CommentBox = Utils.findRequiredViewAsType(source, R.id.Comment_box, "field 'CommentBox'", LinearLayout.class);
    target.outSpeak = Utils.findRequiredViewAsType(source, R.id.out_speak, "field 'outSpeak'", TextView.class);
    target.onSpeak = Utils.findRequiredViewAsType(source, R.id.on_speak, "field 'onSpeak'", TextView.class);
    target.outPl = Utils.findRequiredViewAsType(source, R.id.out_pl, "field 'outPl'", FrameLayout.class);
    target.ToSpeakTo = Utils.findRequiredViewAsType(source, R.id.To_speak_to, "field 'ToSpeakTo'", LinearLayout.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.LoadComments = Utils.findRequiredViewAsType(source, R.id.Load_comments, "field 'LoadComments'", ControlableScrollView.class);
    target.commentsNumber = Utils.findRequiredViewAsType(source, R.id.comments_number, "field 'commentsNumber'", TextView.class);
    target.progressBarVideo = Utils.findRequiredViewAsType(source, R.id.progressBar_video, "field 'progressBarVideo'", ProgressBar.class);
  }

  /**
   * Subclasses that override unbind must call this version, as the CallSuper annotation requires,
   * or the fields below stay filled.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the screen's references to its views so they are not kept alive
    // after it is torn down.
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

    // Clearing the target last is what makes the guard above trip on any later call.
    this.target = null;
  }
}
