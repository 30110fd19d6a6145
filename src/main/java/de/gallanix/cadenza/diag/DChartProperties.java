/*
 * Holds a chart's background color and border flag. Each setter stores the value, then reports the
 * old and new value under the property name through firePropertyChange.
 */
package de.gallanix.cadenza.diag;

import java.awt.Color;

/**
 * Background and border of a whole chart.
 */
public class DChartProperties extends AbstractDProperties
{
  /**
   * Alpha 0 makes the default background fully transparent, whatever its RGB channels.
   */
  private Color backgroundColor = new Color(255, 255, 255, 0);
  private boolean borderVisible;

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

  public boolean isBorderVisible()
  {
    return borderVisible;
  }

  public void setBorderVisible(boolean borderVisible)
  {
    boolean old = this.borderVisible;
    this.borderVisible = borderVisible;
    firePropertyChange("borderVisible", old, borderVisible); //$NON-NLS-1$
  }
}
