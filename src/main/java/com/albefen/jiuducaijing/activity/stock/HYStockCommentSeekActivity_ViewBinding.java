/*
 * Attaches the four views of the quote search layout to HYStockCommentSeekActivity's fields: the
 * search box, its clear button, the cancel text and the result list. The constructor finds and
 * casts each id under source and throws if one is missing or has another type. unbind nulls the
 * four fields and then the target, so a second call throws IllegalStateException.
 */
package com.albefen.jiuducaijing.activity.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYStockCommentSeekActivity_ViewBinding<T extends HYStockCommentSeekActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HYStockCommentSeekActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etQuotesSearch = Utils.findRequiredViewAsType(source, R.id.et_quotes_search, "field 'etQuotesSearch'", EditText.class);
    target.ivQuotesSearchDelete = Utils.findRequiredViewAsType(source, R.id.iv_quotes_search_delete, "field 'ivQuotesSearchDelete'", ImageView.class);
    target.tvQuotesSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_quotes_search_cancel, "field 'tvQuotesSearchCancel'", TextView.class);
    target.rlvQuotesSearch = Utils.findRequiredViewAsType(source, R.id.rlv_quotes_search, "field 'rlvQuotesSearch'", RecyclerView.class);
  }

  /**
   * No listeners are set here, because the activity wires its own in code, so unbind only has
   * fields to clear.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etQuotesSearch = null;
    target.ivQuotesSearchDelete = null;
    target.tvQuotesSearchCancel = null;
    target.rlvQuotesSearch = null;

    this.target = null;
  }
}
