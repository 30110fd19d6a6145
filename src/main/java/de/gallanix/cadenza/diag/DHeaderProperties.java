/*
 * Holds the text, font, colors, opacity and visibility of one caption. Each setter keeps the old
 * value, stores the new one and reports both under the property name through firePropertyChange.
 * adopt copies another instance by calling those setters in turn, so listeners get one event per
 * property.
 */
package de.gallanix.cadenza.diag;

import java.awt.Color;
import java.awt.Font;

/**
 * A text above, below or beside a chart: header, footer or title of a map chart.
 */
public class DHeaderProperties extends AbstractDProperties
{
  /**
   * Text defaults to the empty string rather than null, so getText returns null only after null
   * was set.
   */
  private String text = ""; //$NON-NLS-1$
  private Font font = new Font(Font.SANS_SERIF, Font.BOLD, 12);
  private Color foregroundColor = Color.BLACK;
  private Color backgroundColor = Color.WHITE;
  private boolean opaque;
  private boolean visible;

  public String getText()
  {
    return text;
  }

  public void setText(String text)
  {
    String old = this.text;
    this.text = text;
    firePropertyChange("text", old, text); //$NON-NLS-1$
  }

  public Font getFont()
  {
    return font;
  }

  public void setFont(Font font)
  {
    Font old = this.font;
    this.font = font;
    firePropertyChange("font", old, font); //$NON-NLS-1$
  }

  public Color getForegroundColor()
  {
    return foregroundColor;
  }

  public void setForegroundColor(Color foregroundColor)
  {
    Color old = this.foregroundColor;
    this.foregroundColor = foregroundColor;
    firePropertyChange("foregroundColor", old, foregroundColor); //$NON-NLS-1$
  }

  public Color getBackgroundColor()
  {
    return backgroundColor;
  }

  public void setBackgroundColor(Color backgroundColor)
  {
    Color old = this.backgroundColor;
    this.backgroundColor = backgroundColor;
    firePropertyChange("backgroundColor", old, backgroundColor); //$NON-NLS-1$
  }

  public boolean isOpaque()
  {
    return opaque;
  }

  public void setOpaque(boolean opaque)
  {
    boolean old = this.opaque;
    this.opaque = opaque;
    firePropertyChange("opaque", old, opaque); //$NON-NLS-1$
  }

  public boolean isVisible()
  {
    return visible;
  }

  public void setVisible(boolean visible)
  {
    boolean old = this.visible;
    this.visible = visible;
    firePropertyChange("visible", old, visible); //$NON-NLS-1$
  }

  /** Takes over all values of the other properties. */
  public void adopt(DHeaderProperties other)
  {
    // Reads the other instance's fields directly rather than its getters. Going through this
    // object's setters fires one change for each of the six properties, with visible last, so a
    // listener reacting to the visibility event already sees the new text and style.
    setText(other.text);
    setFont(other.font);
    setForegroundColor(other.foregroundColor);
    setBackgroundColor(other.backgroundColor);
    setOpaque(other.opaque);
    setVisible(other.visible);
  }
}
