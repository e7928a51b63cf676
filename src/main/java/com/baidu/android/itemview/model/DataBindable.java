/*
 * Contract for views that accept a value to display through setData.
 */
package com.baidu.android.itemview.model;

public abstract interface DataBindable<T>
{
  public abstract void setData(T data);
}
