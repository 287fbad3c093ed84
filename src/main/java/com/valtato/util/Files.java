/*
 * Reads classpath resources fully into strings, with a UTF-8 variant that drops a leading byte
 * order mark.
 */
package com.valtato.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

public class Files {
  public static final String DEFAULT_ENCODING = "UTF-8";
  /**
   * U+FEFF, the byte order mark that decoded UTF-8 text may begin with.
   */
  public static final char BOM = (char) 65279;

  public static String removeBom(String result) {
    if (result.length() > 0 && (result.charAt(0) == BOM)) {
      result = result.substring(1);
    }
    return result;
  }

  private Files() {
  }

  /**
   * A missing resource yields a null stream, turned here into an IOException; otherwise the reader
   * is drained one char at a time until read returns -1.
   */
  public static String readResource(Class clazz, String resource, String encoding) throws UnsupportedEncodingException, IOException {
    InputStream is = clazz.getResourceAsStream(resource);
    if (is == null)
      throw new IOException("Could not read " + resource + ", file does not exist, or has BOM");
    Reader r = new InputStreamReader(is, encoding);
    StringBuffer result = new StringBuffer();
    while (true) {
      int read = r.read();
      if (read < 0)
        break;
      result.append((char) read);
    }
    return result.toString();
  }

  public static String readResource(String resource, String encoding) throws UnsupportedEncodingException, IOException {
    return readResource(Files.class, resource, encoding);
  }

  /**
   * Only a single BOM at index 0 is removed.
   */
  public static String readUTFResource(String resource) throws UnsupportedEncodingException, IOException {
    String result = readResource(Files.class, resource, DEFAULT_ENCODING);
    result = removeBom(result);
    return result;
  }
}
