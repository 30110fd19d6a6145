package de.gallanix.lib.gui.text;

/**
 * A modifiable text with the font and color it is drawn in.
 */
public interface IColoredText extends IColoredFont
{
  String getText();

  void setText(String text);
}
