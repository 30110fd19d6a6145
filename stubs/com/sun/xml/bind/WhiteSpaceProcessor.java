/*
 * Stand-in for com.sun.xml.bind.WhiteSpaceProcessor of the JAXB reference implementation 2.x
 * (jaxb-impl; the 2.x line is not served here): XML Schema whitespace handling used by the JAXB 1.0
 * generated configuration classes.
 */
package com.sun.xml.bind;

public final class WhiteSpaceProcessor {

  private WhiteSpaceProcessor() {
  }

  /** @return the text with whitespace runs replaced by one space and leading/trailing ones removed */
  public static String collapse(String text) {
    StringBuilder result = new StringBuilder(text.length());
    boolean pendingSpace = false;
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (isWhiteSpace(c)) {
        pendingSpace = result.length() > 0;
      }
      else {
        if (pendingSpace) {
          result.append(' ');
          pendingSpace = false;
        }
        result.append(c);
      }
    }
    return result.toString();
  }

  /** @return true if the text holds only XML whitespace */
  public static boolean isWhiteSpace(CharSequence text) {
    for (int i = 0; i < text.length(); i++) {
      if (!isWhiteSpace(text.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  public static boolean isWhiteSpace(char c) {
    return c == ' ' || c == '\t' || c == '\n' || c == '\r';
  }
}
