package de.gallanix.lib.gui.text;

import java.awt.Color;
import java.awt.Font;

/**
 * A modifiable font together with the color text is drawn in.
 */
public interface IColoredFont
{
  Font getFont();

  Color getColor();

  void setFont(Font font);

  void setColor(Color color);

  /** Takes over font and color of the other one (and its text and visibility, where both have one). */
  void adjustTo(IColoredFont other);

  /** @return a new text in this font and color */
  IColoredText createColoredText(String text);
}
