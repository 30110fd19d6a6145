package de.gallanix.lib.gui.text;

import java.awt.Font;

/**
 * A colored text that can be switched off; visible unless set otherwise.
 */
public class HidableColoredText extends ColoredText implements IHidableColoredText
{
  private boolean visible = true;

  public HidableColoredText(final Font font)
  {
    super(font);
  }

  @Override
  public boolean isVisible()
  {
    return visible;
  }

  @Override
  public void setVisible(final boolean visible)
  {
    this.visible = visible;
  }

  /** Also takes over the visibility if the other text is hidable. */
  @Override
  public void adjustTo(final IColoredFont other)
  {
    super.adjustTo(other);
    if (other instanceof IHidableColoredText)
    {
      setVisible(((IHidableColoredText) other).isVisible());
    }
  }

  @Override
  public boolean equals(final Object obj)
  {
    return super.equals(obj) && ((HidableColoredText) obj).visible == visible;
  }

  @Override
  public int hashCode()
  {
    return super.hashCode() * 2 + (visible ? 1 : 0);
  }
}
