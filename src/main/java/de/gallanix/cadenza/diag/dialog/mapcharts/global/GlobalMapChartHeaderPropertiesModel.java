package de.gallanix.cadenza.diag.dialog.mapcharts.global;

import de.gallanix.cadenza.diag.DHeaderProperties;

import java.awt.Color;
import java.awt.Font;

/**
 * Changes to the titles of all map charts at once: only what the user set is applied, the rest
 * of each title stays as it is.
 */
public class GlobalMapChartHeaderPropertiesModel
{
  private Boolean visible;
  private Boolean opaque;
  private Font font;
  private Color foregroundColor;
  private Color backgroundColor;

  public void setVisible(boolean visible)
  {
    this.visible = Boolean.valueOf(visible);
  }

  public void setOpaque(boolean opaque)
  {
    this.opaque = Boolean.valueOf(opaque);
  }

  public void setFont(Font font)
  {
    this.font = font;
  }

  public void setForegroundColor(Color foregroundColor)
  {
    this.foregroundColor = foregroundColor;
  }

  public void setBackgroundColor(Color backgroundColor)
  {
    this.backgroundColor = backgroundColor;
  }

  /** Forgets all changes. */
  public void reset()
  {
    visible = null;
    opaque = null;
    font = null;
    foregroundColor = null;
    backgroundColor = null;
  }

  /** Applies the changes set to the title properties. */
  public void commitToProperties(DHeaderProperties properties)
  {
    if (visible != null)
    {
      properties.setVisible(visible.booleanValue());
    }
    if (opaque != null)
    {
      properties.setOpaque(opaque.booleanValue());
    }
    if (font != null)
    {
      properties.setFont(font);
    }
    if (foregroundColor != null)
    {
      properties.setForegroundColor(foregroundColor);
    }
    if (backgroundColor != null)
    {
      properties.setBackgroundColor(backgroundColor);
    }
  }
}
