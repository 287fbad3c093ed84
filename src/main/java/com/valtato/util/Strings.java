package com.valtato.util;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public class Strings {
  /**
   * Splits text into lines that fit maxWidth pixels in the font. A force separator ends a line and
   * stays on it. Otherwise the break falls after the last separator of the highest level seen, or
   * mid-word if there is none. Every line holds at least one char, so the loop always ends.
   */
  public static String[] parseString(String sourceText, int maxWidth, Font font, char[] forceSeparators, char[][] separators) {
    if (sourceText == null)
      throw new IllegalArgumentException("Source string can't be null");
    if (maxWidth < 0)
      throw new IllegalArgumentException("Width must be greater than zero");
    if (font == null)
      throw new IllegalArgumentException("Font can't be null");
    if (forceSeparators == null)
      forceSeparators = new char[0];
    if (separators == null)
      separators = new char[0][0];

    // Accumulates results
    Vector accumulator = new Vector();

    // Start from the beginning
    for (int curPos = 0; sourceText.length() > 0; sourceText = sourceText.substring(curPos)) {
      curPos = 0; // currently scanned position in string

      int lastSep = -1; // stores the last scanned separator

      // Stores the smallest scanned separator in lastSep (in other words - the separator with lowest priority)
      int sepPriority = separators.length - 1;

      // Total width of parsed string in pixels
      int width = 0;

      // Main scanning loop
      for (; curPos < sourceText.length(); curPos++) {
        char c = sourceText.charAt(curPos);

        // If char doesn't fit the specified width -- stop scanning
        width += font.charWidth(c);

        if (width > maxWidth) {
          if (lastSep >= 0) { // Do we have separator?
            curPos = lastSep + 1; // we add first curPos chars to the current string
          } else { // No separator, no chance to fit
            // If there's no separator and 0 characters could be added, still add the first one
            if (curPos == 0) curPos = 1;
          }
          break;
        }

        // If current character is force separator -- stop scanning
        if (containsChar(forceSeparators, c)) {
          curPos++; // Separator is added too
          break;
        }

        // Consider secondary separators
        for (int sep = 0; sep <= sepPriority; sep++) {
          // Levels below the best one seen are no longer checked, so a lower-priority char cannot
          // replace a break chosen by a higher-priority one.
          if (containsChar(separators[sep], c)) {
            lastSep = curPos;
            sepPriority = sep;
          }
        }
      }

      accumulator.addElement(sourceText.substring(0, curPos));
    }

    // Copy parsed strings
    String[] result = new String[accumulator.size()];
    accumulator.copyInto(result);

    return result;
  }

  // Utility method, checks whether chars array contains targetChar
  private static boolean containsChar(char[] chars, char targetChar) {
    for (int i = 0; i < chars.length; i++) {
      if (chars[i] == targetChar) return true;
    }
    return false;
  }

  // Utility method, trims the whitespace at the beginning of a String;
  // a string made only of whitespace is returned unchanged
  static String trimStart(String str) {
    for (int pos = 0; pos < str.length(); pos++) {
      switch (str.charAt(pos)) {
        case '\t':
        case '\r':
        case '\n':
        case ' ':
          continue;
        default:
          return str.substring(pos);
      }
    }
    return str;
  }

  private Strings() {
  }

  /**
   * The result always has at least one element. Example: "a,b," split on "," gives "a", "b" and
   * "", and empty data gives one empty string. An empty sep is refused.
   */
  public static Vector splitVector(String data, String sep) {
    if (sep.length() == 0)
      throw new IllegalArgumentException();
    Vector v = new Vector();
    for (; data.length() > 0; ) {
      int pos = data.indexOf(sep);
      if (pos == -1)
        break;
      String item = data.substring(0, pos);
      data = data.substring(pos + sep.length());
      v.addElement(item);
    }
    v.addElement(data);
    return v;
  }

  public static String[] split(String data, String sep) {
    Vector v = splitVector(data, sep);
    String[] result = new String[v.size()];
    v.copyInto(result);
    return result;
  }

  public static String replace(String source, String from, String to) {
    // The search resumes after the inserted text, so a to that contains from is not replaced
    // again. Example: replace("aa", "a", "ab") gives "abab".
    for (int start = 0; (start = source.indexOf(from, start)) != -1; start += to.length()) {
      String prefix = source.substring(0, start);
      String postfix = source.substring(start + from.length());
      source = prefix + to + postfix;
    }
    return source;
  }
}
