/*
 * Static helpers that deserialize JSON text or encoded bytes through one shared Gson instance. The
 * OrNull variants return null instead of throwing for some failures, while the plain variants let
 * every failure propagate.
 */
package com.baidu.android.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;

public class JsonUtil
{
  private static Gson gson = new Gson();
  
  /**
   * A null input gives null without calling Gson. A syntax error is printed and gives null, and
   * any other exception is dropped silently, also giving null.
   */
  public static <T> T fromJsonOrNull(String json, Class<T> classOfT)
  {
    T obj = null;
    if (json != null)
      try {
        obj = gson.fromJson(json, classOfT);
      } catch (JsonSyntaxException e) {
        System.out.println(e.toString());
      } catch (Exception e) {
      }
    return obj;
  }
  
  /**
   * Only the encoding exception is caught, so malformed JSON still throws from here. UTF-8 is
   * always available, so in practice this behaves like fromUtf8Bytes.
   */
  public static <T> T fromUtf8BytesOrNull(byte[] bytes, Class<T> classOfT)
  {
    T obj = null;
    try {
      obj = fromJson(new String(bytes, "utf-8"), classOfT);
    } catch (UnsupportedEncodingException e) {
    }
    return obj;
  }
  
  /**
   * An unknown encoding name, such as a misspelled charset, returns null. Parse errors still
   * propagate.
   */
  public static <T> T fromBytesOrNull(byte[] bytes, Class<T> classOfT, String encoding)
  {
    T obj = null;
    try {
      obj = fromJson(new String(bytes, encoding), classOfT);
    } catch (UnsupportedEncodingException e) {
    }
    return obj;
  }
  
  public static <T> T fromJson(String json, Class<T> classOfT)
  {
    return gson.fromJson(json, classOfT);
  }
  
  public static <T> T fromUtf8Bytes(byte[] bytes, Class<T> classOfT)
  {
    try {
      return fromJson(new String(bytes, "utf-8"), classOfT);
    }
    catch (UnsupportedEncodingException e) {
      // The helper always throws. Writing throw here only tells the compiler that this branch
      // ends.
      throw rethrowUnchecked(e);
    }
  }
  
  public static <T> T fromBytes(byte[] bytes, Class<T> classOfT, String encoding)
  {
    try {
      return fromJson(new String(bytes, encoding), classOfT);
    }
    catch (UnsupportedEncodingException e) {
      throw rethrowUnchecked(e);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
