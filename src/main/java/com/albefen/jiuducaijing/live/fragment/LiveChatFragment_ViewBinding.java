/*
 * Connects LiveChatFragment to its inflated layout. The constructor looks up each view by id,
 * casts it and stores it in the matching fragment field, then gives the clickable views a
 * debouncing listener that forwards to onViewClicked. unbind undoes all of this so the fragment
 * holds no views once they are gone. Construct only after the layout exists, and call unbind at
 * most once: a second call throws.
 */
package com.albefen.jiuducaijing.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.CardView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.NoTouchLinearLayout;
import com.albefen.jiuducaijing.widget.RoundViews;

/**
 * Binds the views of LiveChatFragment by id and its click method to the seven clickable views.
 */
public class LiveChatFragment_ViewBinding<T extends LiveChatFragment> implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners. Three of them also
   * fill fragment fields, and four are kept only for their listeners.
   */
  private View viewlive_advertising_close;
  private View viewiv_quiz;
  private View viewopen_gif;
  private View viewsend_btns;
  private View viewclose_red_envelope_img;
  private View viewclose_task_img;
  private View viewll_red_envelope;

  /**
   * source is the root of the inflated layout, and each id below must exist inside it.
   */
  @UiThread
  public LiveChatFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another class. The quoted
    // text names the field in that error.
    target.rootViewFL = Utils.findRequiredViewAsType(source, R.id.rootViewFL, "field 'rootViewFL'", FrameLayout.class);
    target.management = Utils.findRequiredViewAsType(source, R.id.management, "field 'management'", LinearLayout.class);
    // The layout must use NoTouchLinearLayout for ll_chatmain_input, or this cast fails.
    target.llChatmainInput = Utils.findRequiredViewAsType(source, R.id.ll_chatmain_input, "field 'llChatmainInput'", NoTouchLinearLayout.class);
    target.msgListView = Utils.findRequiredViewAsType(source, R.id.msg_listView, "field 'msgListView'", ListView.class);
    target.msgEt = Utils.findRequiredViewAsType(source, R.id.msg_et, "field 'msgEt'", EditText.class);
    target.mIvQuizNew = Utils.findRequiredViewAsType(source, R.id.iv_quiz_new, "field 'mIvQuizNew'", ImageView.class);
    target.mRlQuiz = Utils.findRequiredViewAsType(source, R.id.rl_quiz, "field 'mRlQuiz'", RelativeLayout.class);
    target.liveChatImg = Utils.findRequiredViewAsType(source, R.id.live_chat_img, "field 'liveChatImg'", ImageView.class);
    target.redEnvelopeImg = Utils.findRequiredViewAsType(source, R.id.red_envelope_img, "field 'redEnvelopeImg'", ImageView.class);
    target.llTask = Utils.findRequiredViewAsType(source, R.id.ll_task, "field 'llTask'", LinearLayout.class);
    target.liveAdvertising = Utils.findRequiredViewAsType(source, R.id.live_advertising, "field 'liveAdvertising'", FrameLayout.class);
    target.liveAppAdv = Utils.findRequiredViewAsType(source, R.id.live_appAdv, "field 'liveAppAdv'", ImageView.class);
    target.cvChatAnchor = Utils.findRequiredViewAsType(source, R.id.cv_chat_anchor, "field 'cvChatAnchor'", CardView.class);
    target.rvChatHead = Utils.findRequiredViewAsType(source, R.id.rv_chat_head, "field 'rvChatHead'", RoundViews.class);
    target.ivAnchorClose = Utils.findRequiredViewAsType(source, R.id.iv_anchor_close, "field 'ivAnchorClose'", ImageView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    target.taskImg = Utils.findRequiredViewAsType(source, R.id.task_img, "field 'taskImg'", ImageView.class);
    // Click-only view: it is found, but not cast or stored in the fragment.
    view = Utils.findRequiredView(source, R.id.live_advertising_close, "method 'onViewClicked'");
    viewlive_advertising_close = view;
    // DebouncingOnClickListener ignores further clicks until the main loop has run once after the
    // first, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the single onViewClicked can tell the seven views apart
        // by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quiz, "method 'onViewClicked'");
    viewiv_quiz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.open_gif, "field 'openGif' and method 'onViewClicked'");
    target.openGif = Utils.castView(view, R.id.open_gif, "field 'openGif'", ImageView.class);
    viewopen_gif = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_btns, "field 'sendBtns' and method 'onViewClicked'");
    target.sendBtns = Utils.castView(view, R.id.send_btns, "field 'sendBtns'", TextView.class);
    viewsend_btns = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_red_envelope_img, "method 'onViewClicked'");
    viewclose_red_envelope_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_task_img, "method 'onViewClicked'");
    viewclose_task_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_red_envelope, "field 'llRedEnvelope' and method 'onViewClicked'");
    target.llRedEnvelope = Utils.castView(view, R.id.ll_red_envelope, "field 'llRedEnvelope'", LinearLayout.class);
    viewll_red_envelope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly instead of clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so the binding no longer
    // keeps the fragment alive.
    this.target = null;

    // Every field set in the constructor is cleared here, including the three that were set while
    // binding clicks.
    target.rootViewFL = null;
    target.management = null;
    target.llChatmainInput = null;
    target.msgListView = null;
    target.msgEt = null;
    target.mIvQuizNew = null;
    target.mRlQuiz = null;
    target.sendBtns = null;
    target.openGif = null;
    target.liveChatImg = null;
    target.redEnvelopeImg = null;
    target.llRedEnvelope = null;
    target.llTask = null;
    target.liveAdvertising = null;
    target.liveAppAdv = null;
    target.cvChatAnchor = null;
    target.rvChatHead = null;
    target.ivAnchorClose = null;
    target.tvAnchorName = null;
    target.tvAttention = null;
    target.tvAttentionNum = null;
    target.tvPeopleNum = null;
    target.taskImg = null;

    // The listeners are removed too, since each one refers to the target and would otherwise keep
    // it reachable through the views.
    viewlive_advertising_close.setOnClickListener(null);
    viewlive_advertising_close = null;
    viewiv_quiz.setOnClickListener(null);
    viewiv_quiz = null;
    viewopen_gif.setOnClickListener(null);
    viewopen_gif = null;
    viewsend_btns.setOnClickListener(null);
    viewsend_btns = null;
    viewclose_red_envelope_img.setOnClickListener(null);
    viewclose_red_envelope_img = null;
    viewclose_task_img.setOnClickListener(null);
    viewclose_task_img = null;
    viewll_red_envelope.setOnClickListener(null);
    viewll_red_envelope = null;
  }
}
