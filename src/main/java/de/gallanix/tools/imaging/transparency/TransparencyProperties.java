/*
 * A mutable holder for transparency settings. By default it is disabled, its type is COLOR, and
 * both the color and the index are null. BufferedImageRepresentation reads the index when the type
 * is COLOR_INDEX and the color otherwise.
 */
package de.gallanix.tools.imaging.transparency;

import java.awt.Color;

/** Which color or palette index of an image is transparent, and whether this is enabled. */
public class TransparencyProperties
{
  private boolean enabled;
  private TransparencyType type = TransparencyType.COLOR;
  /**
   * Left null until it is set; a COLOR transparency without a color is rejected when applied.
   */
  private Color color;
  private Integer colorIndex;

  public boolean isEnabled()
  {
    return enabled;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public TransparencyType getType()
  {
    return type;
  }

  public void setType(TransparencyType type)
  {
    this.type = type;
  }

  public Color getColor()
  {
    return color;
  }

  public void setColor(Color color)
  {
    this.color = color;
  }

  public Integer getColorIndex()
  {
    return colorIndex;
  }

  public void setColorIndex(Integer colorIndex)
  {
    this.colorIndex = colorIndex;
  }
}
