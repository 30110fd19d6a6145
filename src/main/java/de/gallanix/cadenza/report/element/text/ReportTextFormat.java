package de.gallanix.cadenza.report.element.text;

import java.awt.Color;
import java.awt.Font;

/**
 * Format that applies to a whole text: font, colors and horizontal alignment
 * ({@link javax.swing.SwingConstants} LEFT, CENTER or RIGHT).
 */
public class ReportTextFormat
{
  private Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 10);
  private Color foregroundColor = Color.BLACK;
  private Color backgroundColor = new Color(255, 255, 255, 0);
  private int alignment = javax.swing.SwingConstants.LEFT;

  public Font getFont()
  {
    return font;
  }

  public void setFont(Font font)
  {
    this.font = font;
  }

  public Color getForegroundColor()
  {
    return foregroundColor;
  }

  public void setForegroundColor(Color foregroundColor)
  {
    this.foregroundColor = foregroundColor;
  }

  /** @return the background; transparent unless set */
  public Color getBackgroundColor()
  {
    return backgroundColor;
  }

  public void setBackgroundColor(Color backgroundColor)
  {
    this.backgroundColor = backgroundColor;
  }

  public int getAlignment()
  {
    return alignment;
  }

  public void setAlignment(int alignment)
  {
    this.alignment = alignment;
  }
}
