/*
 * Base item holding an int type code. The code stays -1 until setType is called, and setType
 * returns this for chaining.
 */
package com.baidu.android.itemview.model;

public class TypedItem
  implements Typeable
{
  private int type = -1;

  @Override
  public Typeable setType(int type)
  {
    this.type = type;
    return this;
  }

  @Override
  public int getType()
  {
    return this.type;
  }
}
