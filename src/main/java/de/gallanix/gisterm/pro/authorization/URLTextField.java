package de.gallanix.gisterm.pro.authorization;

import java.util.StringTokenizer;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Its document refuses non-numeric text inserted inside the fifth ':'-separated part, the port.
 */
public class URLTextField extends JTextField {

  public URLTextField(String text, int cols) {
    super(text, cols);
  }

  @Override
  protected Document createDefaultModel() {
    return new UpperCaseDocument();
  }

  /**
   * Document that only accepts numeric input inside the port token of the URL.
   */
  static class UpperCaseDocument extends PlainDocument {

    @Override
    public void insertString(int offs, String text, AttributeSet attributes) throws
        BadLocationException {
      // verify port is numeric
      if (withinToken(getText(0, getLength()), offs, 5)) {
        try {
          // The whole inserted text must parse, so pasting "15a" is refused entirely. A leading
          // sign still passes.
          Long.valueOf(text);
        } catch (NumberFormatException nfe) {
          return;
        }
      }
      super.insertString(offs, text, attributes);
    }

    // checks whether the cursor lies within the token-th ':'-separated token of the url
    private boolean withinToken(String url, int curCursorPos, int token) {
      String tokenString = null;
      StringTokenizer toker = new StringTokenizer(url, ":");
      // The port must not be the last part, and inserting at the very end is never checked.
      // Example: in "jdbc:oracle:thin:@host:1521:sid" the fifth part is "1521". StringTokenizer
      // skips empty parts, so "::" counts as one separator.
      if (curCursorPos < url.length() && toker.countTokens() > token) {
        for (int i = 0; i < token; i++) {
          tokenString = toker.nextToken();
        }
        int posRight = curCursorPos;
        int posLeft = curCursorPos;
        //in case cursor is behind (or on) a ':', get to the left token
        if (url.charAt(curCursorPos) == ':' && posLeft > 0) {
          posLeft--;
        }
        //find ':' left to cursor position or beginning of string
        for (; posLeft >= 0 && url.charAt(posLeft) != ':'; posLeft--);
        // Moves from the ':' or from -1 onto the first character of the part.
        posLeft++;
        // find ':' right to cursor position or end of string
        for (; posRight < url.length() && url.charAt(posRight) != ':'; posRight++);
        if (posRight >= url.length()) {
          posRight = url.length() - 1;
        }
        // Compares text, not position: the part around the cursor must equal the fifth part.
        return url.substring(
            Math.min(posLeft, posRight), Math.max(posLeft, posRight)).equals(tokenString);
      }
      return false;
    }
  }
}
