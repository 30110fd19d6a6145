/*
 * Holds one series' color and legend flag. Each setter saves the old value, stores the new one and
 * passes both to firePropertyChange under the property name.
 */
package de.gallanix.cadenza.diag;

import java.awt.Color;

/**
 * Color of a data series and whether it appears in the legend.
 */
public class DDataSeriesProperties extends AbstractDProperties
{
  private Color color;
  /**
   * Series start out listed in the legend.
   */
  private boolean visibleInLegend = true;

  /**
   * The color is stored as given, without a null check.
   */
  public DDataSeriesProperties(Color color)
  {
    this.color = color;
  }

  public Color getColor()
  {
    return color;
  }

  public void setColor(Color color)
  {
    Color old = this.color;
    this.color = color;
    firePropertyChange("color", old, color); //$NON-NLS-1$
  }

  public boolean isVisibleInLegend()
  {
    return visibleInLegend;
  }

  public void setVisibleInLegend(boolean visibleInLegend)
  {
    boolean old = this.visibleInLegend;
    this.visibleInLegend = visibleInLegend;
    firePropertyChange("visibleInLegend", old, visibleInLegend); //$NON-NLS-1$
  }
}
