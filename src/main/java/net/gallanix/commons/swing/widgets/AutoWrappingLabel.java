package net.gallanix.commons.swing.widgets;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Read-only text looking like a label that wraps its lines at word boundaries to the width it
 * is given.
 */
public class AutoWrappingLabel
{
  private static final int PREFERRED_COLUMNS = 40;

  private final JTextArea textArea;

  public AutoWrappingLabel(final String text)
  {
    textArea = new JTextArea(text);
    textArea.setColumns(Math.min(PREFERRED_COLUMNS, text == null ? 1 : Math.max(1, text.length())));
    textArea.setLineWrap(true);
    textArea.setWrapStyleWord(true);
    textArea.setEditable(false);
    textArea.setFocusable(false);
    textArea.setOpaque(false);
    textArea.setBorder(null);
    textArea.setFont(UIManager.getFont("Label.font")); //$NON-NLS-1$
    textArea.setForeground(UIManager.getColor("Label.foreground")); //$NON-NLS-1$
  }

  public void setText(final String text)
  {
    textArea.setText(text);
  }

  public JComponent getContent()
  {
    return textArea;
  }
}
