/*
 * Stacks a header above its content in a border layout. The content is wrapped in an inner panel
 * whose empty left border indents it by HORIZONTAL_INDENT pixels. The string constructor only
 * wraps the text in a label.
 */
package de.gallanix.lib.gui.layout;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A header (a label, check box ...) with the content below it, indented.
 */
public class IndentedHeaderPanel extends JPanel
{
  private static final long serialVersionUID = 1L;

  /** Indentation of the content, in pixels. */
  public static final int HORIZONTAL_INDENT = 16;

  public IndentedHeaderPanel(final String header, final JComponent content)
  {
    this(new JLabel(header), content);
  }

  public IndentedHeaderPanel(final JComponent header, final JComponent content)
  {
    super(new BorderLayout(0, LFConstants.ROW_GAP));
    add(header, BorderLayout.NORTH);
    // The extra panel carries the indent, so the content's own border is left alone, and the
    // CENTER slot lets the content fill the width.
    final JPanel indented = new JPanel(new BorderLayout());
    indented.setBorder(BorderFactory.createEmptyBorder(0, HORIZONTAL_INDENT, 0, 0));
    indented.add(content, BorderLayout.CENTER);
    add(indented, BorderLayout.CENTER);
  }
}
