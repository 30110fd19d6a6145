/*
 * Mutable pair of a font and a color that can take over another IColoredFont's values through
 * adjustTo and make a ColoredText from them. Equality and hash code depend on both fields, so they
 * change whenever a setter runs; an instance kept in a hash set or used as a map key must not be
 * changed there.
 */
package de.gallanix.lib.gui.text;

import java.awt.Color;
import java.awt.Font;
import java.util.Objects;

/**
 * A modifiable font and color.
 */
public class ColoredFont implements IColoredFont
{
  private Font font;
  private Color color;

  public ColoredFont(final Font font, final Color color)
  {
    this.font = font;
    this.color = color;
  }

  @Override
  public Font getFont()
  {
    return font;
  }

  @Override
  public void setFont(final Font font)
  {
    this.font = font;
  }

  @Override
  public Color getColor()
  {
    return color;
  }

  @Override
  public void setColor(final Color color)
  {
    this.color = color;
  }

  @Override
  public void adjustTo(final IColoredFont other)
  {
    setFont(other.getFont());
    setColor(other.getColor());
  }

  @Override
  public IColoredText createColoredText(final String text)
  {
    // The new text gets the current font and color as values, so later changes to this object do
    // not reach it.
    return new ColoredText(text, font, color);
  }

  @Override
  public boolean equals(final Object obj)
  {
    // Comparing exact classes keeps a ColoredFont from equaling a ColoredText with the same font
    // and color, which keeps equals symmetric with the subclasses.
    if (obj == null || obj.getClass() != getClass())
    {
      return false;
    }
    final ColoredFont other = (ColoredFont) obj;
    return Objects.equals(font, other.font) && Objects.equals(color, other.color);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(font, color);
  }
}
