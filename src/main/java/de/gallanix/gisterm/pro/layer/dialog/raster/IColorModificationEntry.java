package de.gallanix.gisterm.pro.layer.dialog.raster;

import java.awt.Color;

/**
 * An instance of this class is shown as a modifiable entry of a color lookup table (= color
 * palette).
 */
public interface IColorModificationEntry {

  /**
   * True when a replacement color is set, in which case getColor returns it instead of the
   * original.
   */
  public boolean isModified();

  public Color getColor();
}
