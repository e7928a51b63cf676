/*
 * Linear-layout base for item views. Each constructor attaches the subclass's layout resource as
 * children and then calls init. setData keeps the value in data and then calls onDataChanged, so
 * subclasses redraw from it.
 */
package com.baidu.android.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.android.itemview.model.DataBindable;

public abstract class BaseLinearLayout<T> extends LinearLayout
  implements DataBindable<T>
{
  protected T data;

  public BaseLinearLayout(Context context)
  {
    super(context);
    inflateLayout();
    init();
  }

  public BaseLinearLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    inflateLayout();
    init();
  }

  public BaseLinearLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    inflateLayout();
    init();
  }

  protected void inflateLayout()
  {
    LayoutInflater.from(getContext()).inflate(getLayoutResourceId(), this);
  }

  protected abstract int getLayoutResourceId();

  protected abstract void init();

  protected abstract void onDataChanged();

  @Override
  public void setData(T data)
  {
    this.data = data;
    onDataChanged();
  }

  /**
   * This method's T shadows the class's T and is inferred from the assignment target, so a wrong
   * target type fails with ClassCastException at the call site. A missing id yields null.
   */
  public <T extends View> T findView(int id)
  {
    return findViewById(id);
  }

  public <T extends View> T findViewByTag(Object tag)
  {
    return findViewWithTag(tag);
  }
}
