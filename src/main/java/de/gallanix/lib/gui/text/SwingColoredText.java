/*
 * Wraps a Swing label and passes text, font and colors on to it. getComponent hands out that same
 * label for a layout, so every later setter call shows up there at once.
 */
package de.gallanix.lib.gui.text;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;

import de.gallanix.lib.gui.text.component.LabelTextComponent;

/**
 * Shows a colored text in a Swing label.
 */
public class SwingColoredText
{
  private final JLabel label;

  public SwingColoredText()
  {
    this(new LabelTextComponent());
  }

  public SwingColoredText(final LabelTextComponent label)
  {
    this.label = label;
  }

  public JComponent getComponent()
  {
    return label;
  }

  public void setText(final String text)
  {
    label.setText(text);
  }

  public void setFont(final Font font)
  {
    label.setFont(font);
  }

  public void setColor(final Color color)
  {
    label.setForeground(color);
  }

  public void setBackgroundColor(final Color color)
  {
    // A null color turns opacity off, so no background is painted and the parent shows through.
    // Any other color makes the label paint it.
    label.setOpaque(color != null);
    label.setBackground(color);
  }

  /** Shows what the other component shows. */
  public void adjustTo(final SwingColoredText other)
  {
    label.setText(other.label.getText());
    label.setFont(other.label.getFont());
    label.setForeground(other.label.getForeground());
    // Background and opacity are not copied from the other label.
    label.setVisible(other.label.isVisible());
  }

  /** Shows text, font and color of the given text. */
  public void adjustTo(final IColoredText text)
  {
    setText(text.getText());
    setFont(text.getFont());
    setColor(text.getColor());
  }
}
