/*
 * Typed item holding a single value of type T, with a setter that returns this for chaining.
 */
package com.baidu.android.itemview.model;

public class ValueItem<T> extends TypedItem
{
  private T value;

  public T getValue()
  {
    return this.value;
  }

  public ValueItem<T> setValue(T value) {
    this.value = value;
    return this;
  }
}
