package de.gallanix.gis.gisterm.pro.mode.handler.geometry;

import java.awt.Component;

/**
 * Implement this if you want to hook into creating a new map geometry.
 */
public interface IGeometryStartup {

  /**
   * Returns whether a new map geometry may be started; the default always returns true.
   */
  public boolean startNewGeometry(Component parentComponent);
}
