/*
 * Connects HYSharesActivityNext's annotated fields to the views in its layout and routes clicks on
 * the back, next and image-picker views to its onClick. The constructor looks up each id in source
 * through Utils, which fails when a view is absent or has the wrong type. It keeps the three
 * clickable views so unbind can detach their listeners. unbind clears every bound field and
 * listener, then drops the target.
 */
package com.albefen.jiuducaijing.activity.faqs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.shuyu.textutillib.PictureAndTextEditorView;

public class HYSharesActivityNext_ViewBinding<T extends HYSharesActivityNext> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings are already
   * cleared.
   */
  protected T target;

  private View viewOutAskNext;

  private View viewOnAskNext;

  private View viewSelectImage;

  @UiThread
  public HYSharesActivityNext_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.out_ask_next, "field 'outAskNext' and method 'onClick'");
    target.outAskNext = Utils.castView(view, R.id.out_ask_next, "field 'outAskNext'", ImageButton.class);
    viewOutAskNext = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap doesn't open the next screen or the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_ask_next, "field 'onAskNext' and method 'onClick'");
    target.onAskNext = Utils.castView(view, R.id.on_ask_next, "field 'onAskNext'", Button.class);
    viewOnAskNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.inAskNext = Utils.findRequiredViewAsType(source, R.id.in_ask_next, "field 'inAskNext'", PictureAndTextEditorView.class);
    view = Utils.findRequiredView(source, R.id.select_image, "field 'selectImage' and method 'onClick'");
    target.selectImage = Utils.castView(view, R.id.select_image, "field 'selectImage'", ImageView.class);
    viewSelectImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.xiala = Utils.findRequiredViewAsType(source, R.id.xiala, "field 'xiala'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outAskNext = null;
    target.onAskNext = null;
    target.inAskNext = null;
    target.selectImage = null;
    target.xiala = null;

    // Listeners are detached from the stored views, since the target's own fields were nulled just
    // above.
    viewOutAskNext.setOnClickListener(null);
    viewOutAskNext = null;
    viewOnAskNext.setOnClickListener(null);
    viewOnAskNext = null;
    viewSelectImage.setOnClickListener(null);
    viewSelectImage = null;

    this.target = null;
  }
}
