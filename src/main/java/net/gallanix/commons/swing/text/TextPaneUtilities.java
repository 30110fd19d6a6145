package net.gallanix.commons.swing.text;

import javax.swing.JTextPane;

/**
 * Helpers for text panes.
 */
public final class TextPaneUtilities
{
  private TextPaneUtilities()
  {
  }

  /** Sets the text and shows its beginning rather than its end. */
  public static void setTextAndScrollToFirstLine(final JTextPane textPane, final String text)
  {
    textPane.setText(text);
    textPane.setCaretPosition(0);
  }
}
