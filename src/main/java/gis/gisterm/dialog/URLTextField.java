/*
 * Text field whose document rejects any inserted text that does not parse as a long, but only when
 * the cursor sits inside the fifth non-empty colon-separated part of the text, the port.
 */
package gis.gisterm.dialog;

import java.util.StringTokenizer;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

class URLTextField extends JTextField {

  public URLTextField(String text, int cols) {
    super(text, cols);
  }

  @Override
    protected Document createDefaultModel() {
    return new UpperCaseDocument();
  }

  static class UpperCaseDocument extends PlainDocument {
    @Override
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
      // Overriden to only allow Integers for the port
      if (withinToken(getText(0, getLength()), offs, 5 /* Port */)) {
        try {
          Long.valueOf(str);
        } catch (NumberFormatException ex) {
          return;
        }
      }
      super.insertString(offs, str, a);
    }

    /**
     * Returns true only when the text has more than token non-empty colon-separated parts and the
     * segment between the colons around the cursor equals the token-th part. Example:
     * "p:q:r:s:80:x", token 5, cursor 9 gives token "80" and a scan from 8 to 10, so substring
     * "80" matches. A cursor on the colon just after the port also matches. An insert at the very
     * end of the text is never checked.
     */
    private boolean withinToken(String url, int curCursorPos, int token) {
      String subUrl, tokenString = null;
      StringTokenizer toker = new StringTokenizer(url, ":");
      int posLeft, posRight;
      if (curCursorPos < url.length() && toker.countTokens() > token) {
        for (int i = 0; i < token; i++) {
          tokenString = toker.nextToken();
        }
        posRight = posLeft = curCursorPos;
        if (url.charAt(curCursorPos) == ':' && posLeft > 0)
          posLeft--;
        while (posLeft >= 0 && url.charAt(posLeft) != ':')
          posLeft--;
        posLeft++;
        while (posRight < url.length() && url.charAt(posRight) != ':')
          posRight++;
        if (posRight >= url.length())
          posRight = url.length() - 1;
        subUrl = url.substring(Math.min(posLeft, posRight), Math.max(posLeft, posRight));
        return subUrl.equals(tokenString);
      }
      return false;
    }
  }
}
