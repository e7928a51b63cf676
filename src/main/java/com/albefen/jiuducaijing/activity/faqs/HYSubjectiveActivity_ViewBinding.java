/*
 * Binds an HYSubjectiveActivity to its layout. The constructor resolves sixteen views into the
 * activity's fields and attaches a debounced listener to each of eight clickable views. Every
 * listener forwards to the activity's single onClick, which must tell them apart by the view
 * passed in. Three of the clickable views, img_content, add_stock and cancel_ll, get a listener
 * but no field. unbind first clears the fields, then removes each listener and drops the saved
 * view, and it may run only once.
 */
package com.albefen.jiuducaijing.activity.faqs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.shuyu.textutillib.PictureAndTextEditorView;

public class HYSubjectiveActivity_ViewBinding<T extends HYSubjectiveActivity> implements Unbinder {
  protected T target;

  /**
   * These eight saved views are the ones that get a listener; unbind needs them to detach it. For
   * img_content, add_stock and cancel_ll they are the only stored reference, because the activity
   * has no field for those views.
   */
  private View submitLlView;

  private View stockSerachTvView;

  private View selectedImg1View;

  private View selectedImg2View;

  private View selectedImg3View;

  private View imgContentView;

  private View addStockView;

  private View cancelLlView;

  @UiThread
  public HYSubjectiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one step, throwing if the id is absent
    // or the view is of another class.
    target.etArticleTitle = Utils.findRequiredViewAsType(source, R.id.et_article_title, "field 'etArticleTitle'", EditText.class);
    target.etArticle = Utils.findRequiredViewAsType(source, R.id.et_article, "field 'etArticle'", PictureAndTextEditorView.class);
    // Clickable fields use two steps, findRequiredView then castView, so that one View reference
    // can be stored in the target field and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.submit_ll, "field 'submitLl' and method 'onClick'");
    target.submitLl = Utils.castView(view, R.id.submit_ll, "field 'submitLl'", LinearLayout.class);
    submitLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id and field keep the spelling "serach". The description string is used only in the
    // exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.stock_serach_tv, "field 'mStockSerachTv' and method 'onClick'");
    target.mStockSerachTv = Utils.castView(view, R.id.stock_serach_tv, "field 'mStockSerachTv'", TextView.class);
    stockSerachTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSelectStockRv = Utils.findRequiredViewAsType(source, R.id.select_stock_rv, "field 'mSelectStockRv'", RecyclerView.class);
    // mTitleLayout is a plain View, so the untyped lookup is enough and no cast is made.
    target.mTitleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mSingleImgRb = Utils.findRequiredViewAsType(source, R.id.single_img_rb, "field 'mSingleImgRb'", RadioButton.class);
    target.mMultiImgRb = Utils.findRequiredViewAsType(source, R.id.multi_img_rb, "field 'mMultiImgRb'", RadioButton.class);
    target.mSelectImgRg = Utils.findRequiredViewAsType(source, R.id.select_img_rg, "field 'mSelectImgRg'", RadioGroup.class);
    target.mSelectStockLl = Utils.findRequiredViewAsType(source, R.id.select_stock_ll, "field 'mSelectStockLl'", LinearLayout.class);
    // The three selected-image slots share onClick with every other clickable view here. The
    // handler can distinguish them only through the view's id.
    view = Utils.findRequiredView(source, R.id.selected_img1, "field 'mSelectedImg1' and method 'onClick'");
    target.mSelectedImg1 = Utils.castView(view, R.id.selected_img1, "field 'mSelectedImg1'", ImageView.class);
    selectedImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_img2, "field 'mSelectedImg2' and method 'onClick'");
    target.mSelectedImg2 = Utils.castView(view, R.id.selected_img2, "field 'mSelectedImg2'", ImageView.class);
    selectedImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_img3, "field 'mSelectedImg3' and method 'onClick'");
    target.mSelectedImg3 = Utils.castView(view, R.id.selected_img3, "field 'mSelectedImg3'", ImageView.class);
    selectedImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSelectTypeRg = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mSelectTypeRg'", RadioGroup.class);
    target.mClassifyNameEt = Utils.findRequiredViewAsType(source, R.id.classify_name_et, "field 'mClassifyNameEt'", EditText.class);
    target.mOtherRb = Utils.findRequiredViewAsType(source, R.id.other_rb, "field 'mOtherRb'", RadioButton.class);
    // This view and the next two are bound for clicks only. Their description names just the
    // method, so a missing id is reported as a method binding, not a field binding.
    view = Utils.findRequiredView(source, R.id.img_content, "method 'onClick'");
    imgContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_stock, "method 'onClick'");
    addStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_ll, "method 'onClick'");
    cancelLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled before the listeners are removed. The listener removal below still
    // works because it uses this class's own saved references, not the target's fields.
    target.etArticleTitle = null;
    target.etArticle = null;
    target.submitLl = null;
    target.mStockSerachTv = null;
    target.mSelectStockRv = null;
    target.mTitleLayout = null;
    target.mSingleImgRb = null;
    target.mMultiImgRb = null;
    target.mSelectImgRg = null;
    target.mSelectStockLl = null;
    target.mSelectedImg1 = null;
    target.mSelectedImg2 = null;
    target.mSelectedImg3 = null;
    target.mSelectTypeRg = null;
    target.mClassifyNameEt = null;
    target.mOtherRb = null;

    // Setting the listener to null breaks the path from the view back to the target through the
    // anonymous DebouncingOnClickListener.
    submitLlView.setOnClickListener(null);
    submitLlView = null;
    stockSerachTvView.setOnClickListener(null);
    stockSerachTvView = null;
    selectedImg1View.setOnClickListener(null);
    selectedImg1View = null;
    selectedImg2View.setOnClickListener(null);
    selectedImg2View = null;
    selectedImg3View.setOnClickListener(null);
    selectedImg3View = null;
    imgContentView.setOnClickListener(null);
    imgContentView = null;
    addStockView.setOnClickListener(null);
    addStockView = null;
    cancelLlView.setOnClickListener(null);
    cancelLlView = null;

    // Clearing target last is what makes a second unbind hit the guard above.
    this.target = null;
  }
}
