/*
 * Adds a mutable string to ColoredFont. adjustTo also copies the text when the other object is an
 * IColoredText, and equality and hash code include the text. The copy constructor takes text, font
 * and color from any IColoredText. The font-only constructor starts with an empty text in black.
 */
package de.gallanix.lib.gui.text;

import java.awt.Color;
import java.awt.Font;
import java.util.Objects;

/**
 * A modifiable text with font and color; black and empty unless given.
 */
public class ColoredText extends ColoredFont implements IColoredText
{
  private String text;

  public ColoredText(final String text, final Font font, final Color color)
  {
    super(font, color);
    this.text = text;
  }

  public ColoredText(final Font font)
  {
    this("", font, Color.BLACK);
  }

  /** Copy of the other text. */
  public ColoredText(final IColoredText other)
  {
    this(other.getText(), other.getFont(), other.getColor());
  }

  @Override
  public String getText()
  {
    return text;
  }

  @Override
  public void setText(final String text)
  {
    this.text = text;
  }

  @Override
  public void adjustTo(final IColoredFont other)
  {
    super.adjustTo(other);
    if (other instanceof IColoredText)
    {
      setText(((IColoredText) other).getText());
    }
  }

  @Override
  public boolean equals(final Object obj)
  {
    // The cast runs only after super.equals has confirmed that obj has exactly this class, so it
    // cannot fail.
    return super.equals(obj) && Objects.equals(text, ((ColoredText) obj).text);
  }

  @Override
  public int hashCode()
  {
    // Mixing in the text with the factor 31 spreads texts that differ only in their string across
    // different hash buckets.
    return super.hashCode() * 31 + Objects.hashCode(text);
  }

  @Override
  public String toString()
  {
    return text;
  }
}
