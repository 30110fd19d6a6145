package net.gallanix.commons.swing.styledtext.presentation;

import javax.swing.JTextPane;

import net.gallanix.commons.swing.styledtext.model.StyledTextualDescription;

/**
 * Creates widgets showing styled text.
 */
public final class StyledTextWidgetFactory
{
  private StyledTextWidgetFactory()
  {
  }

  /** Read-only text pane showing the styled text. */
  public static JTextPane createTextPane(final StyledTextualDescription text)
  {
    final JTextPane textPane = new JTextPane(text.getDocument());
    textPane.setEditable(false);
    return textPane;
  }
}
