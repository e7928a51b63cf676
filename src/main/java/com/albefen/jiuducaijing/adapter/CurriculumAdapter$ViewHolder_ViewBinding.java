/*
 * Connects the six views of one weekday row to a CurriculumAdapter.ViewHolder: the day label, the
 * edit/done label, the nested slot list, the add button, the empty-state text and the clickable
 * header. Each view is found by id in the row's root view and cast to its type; a missing one
 * makes the lookup throw. unbind nulls every field, then the target.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class CurriculumAdapter$ViewHolder_ViewBinding<T extends CurriculumAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CurriculumAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.curriculumTime = Utils.findRequiredViewAsType(source, R.id.curriculum_time, "field 'curriculumTime'", TextView.class);
    target.curriculumEdit = Utils.findRequiredViewAsType(source, R.id.curriculum_edit, "field 'curriculumEdit'", TextView.class);
    // The view with id concernedGridView is looked up as a RecyclerView, so the layout must
    // declare that type for the cast to succeed.
    target.concernedGridView = Utils.findRequiredViewAsType(source, R.id.concernedGridView, "field 'concernedGridView'", RecyclerView.class);
    target.curriculumAdd = Utils.findRequiredViewAsType(source, R.id.curriculum_add, "field 'curriculumAdd'", ImageView.class);
    target.curriculumNo = Utils.findRequiredViewAsType(source, R.id.curriculum_no, "field 'curriculumNo'", TextView.class);
    target.curriculum_comitle = Utils.findRequiredViewAsType(source, R.id.curriculum_comitle, "field 'curriculum_comitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target on completion, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.curriculumTime = null;
    target.curriculumEdit = null;
    target.concernedGridView = null;
    target.curriculumAdd = null;
    target.curriculumNo = null;
    target.curriculum_comitle = null;

    this.target = null;
  }
}
