package de.gallanix.cadenza.diag;

import java.awt.Font;

/**
 * Whether and with which font the legend of a chart is shown.
 */
public class DLegendProperties extends AbstractDProperties
{
  private boolean visible = true;
  private Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 11);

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
}
