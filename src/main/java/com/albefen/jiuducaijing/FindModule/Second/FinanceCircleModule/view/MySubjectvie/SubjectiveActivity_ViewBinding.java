/*
 * Connects SubjectiveActivity's annotated fields and click handlers to views in the inflated
 * layout. The constructor looks up each required view, casts it into the matching activity field,
 * and routes submit and Select_Image clicks to the activity's onClick through debounced listeners.
 * unbind reverses this by clearing the fields and listeners, and may run only once.
 */
package com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MySubjectvie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.textutillib.PictureAndTextEditorView;
import com.albefen.jiuducaijing.R;

public class SubjectiveActivity_ViewBinding<T extends SubjectiveActivity> implements Unbinder {
  protected T target;

  private View submitView;

  private View selectImageView;

  /**
   * Each lookup throws if its view id is missing from source, so the layout must contain all seven
   * ids.
   */
  @UiThread
  public SubjectiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loadingFwz = Utils.findRequiredViewAsType(source, R.id.loading_fwz, "field 'loadingFwz'", ProgressBar.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", ImageView.class);
    target.etArticleTitle = Utils.findRequiredViewAsType(source, R.id.et_article_title, "field 'etArticleTitle'", EditText.class);
    target.etArticle = Utils.findRequiredViewAsType(source, R.id.et_article, "field 'etArticle'", PictureAndTextEditorView.class);
    target.outRjp = Utils.findRequiredViewAsType(source, R.id.out_rjp, "field 'outRjp'", ImageView.class);
    // Submit is both stored in a field and given a click handler, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the tapped view to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.Select_Image, "method 'onClick'");
    selectImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingFwz = null;
    target.coverImage = null;
    target.etArticleTitle = null;
    target.etArticle = null;
    target.outRjp = null;
    target.submit = null;

    // The kept view references let the click listeners be removed even though the activity fields
    // are already null.
    submitView.setOnClickListener(null);
    submitView = null;
    selectImageView.setOnClickListener(null);
    selectImageView = null;

    this.target = null;
  }
}
