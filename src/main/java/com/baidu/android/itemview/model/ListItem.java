/*
 * Typed item carrying a list of values, with a setter that returns this so calls can be chained.
 */
package com.baidu.android.itemview.model;

import java.util.List;

public class ListItem<T> extends TypedItem
{
  List<T> values;

  public List<T> getValues()
  {
    return this.values;
  }

  public ListItem<T> setValues(List<T> values) {
    this.values = values;
    return this;
  }
}
