/*
 * Contract for turning an input stream into an object of any kind.
 */
package com.baidu.android.json;

import java.io.InputStream;

public abstract interface StreamReader
{
  public abstract Object read(InputStream stream);
}
