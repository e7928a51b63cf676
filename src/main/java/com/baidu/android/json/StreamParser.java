/*
 * Base for readers that turn a whole input stream into an object. read drains the stream to text
 * with readToString and passes it to the subclass's parse. A null stream, or any exception while
 * reading or parsing, gives null after the stack trace is printed. The stream is closed on every
 * path.
 */
package com.baidu.android.json;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class StreamParser
  implements StreamReader
{
  @Override
  public Object read(InputStream is) {
    Object obj = null;
    if (is == null) {
      if (is != null) {
        try {
          is.close(); } catch (IOException e) {
          e.printStackTrace();
        }
      }
      return obj;
    }
    try {
      obj = parse(readToString(is));
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // readToString has already closed the stream on success. This close also covers the case
      // where parse throws.
      if (is != null)
        try {
          is.close();
        }
        catch (IOException e) {
          e.printStackTrace();
        }
    }
    return obj;
  }

  public abstract Object parse(String json);

  /**
   * Copies the stream in 128-byte chunks until read returns -1. Each chunk writes only the len
   * bytes actually read. The text is decoded with the platform default charset. A null stream
   * gives an empty string, and I/O errors are rethrown unchecked.
   */
  public static String readToString(InputStream is)
  {
    if (is != null) {
      byte[] cache = new byte[128];
      ByteArrayOutputStream baos = new ByteArrayOutputStream();

      int len = 0;
      try {
        while (-1 < (len = is.read(cache))) {
          baos.write(cache, 0, len);
        }
        baos.flush();
        is.close();
        baos.close();
      }
      catch (Throwable e) {
        throw rethrowUnchecked(e);
      }
      // A stream with no bytes yields an empty string, the same as a null stream.
      return baos.toString();
    }

    return "";
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
