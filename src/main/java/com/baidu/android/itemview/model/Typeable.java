/*
 * Contract for objects carrying an int type code, with a chainable setter.
 */
package com.baidu.android.itemview.model;

public abstract interface Typeable
{
  public abstract Typeable setType(int type);

  public abstract int getType();
}
