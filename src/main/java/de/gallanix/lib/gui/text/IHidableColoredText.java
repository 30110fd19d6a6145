package de.gallanix.lib.gui.text;

/**
 * A colored text that can be switched off (not shown).
 */
public interface IHidableColoredText extends IColoredText
{
  boolean isVisible();

  void setVisible(boolean visible);
}
