/*
 * Startup hook that always allows a new geometry by returning true.
 */
package de.gallanix.gis.gisterm.pro.mode.handler.geometry;

import java.awt.Component;

public class DefaultGeometryStartup implements IGeometryStartup {

  @Override
  public boolean startNewGeometry(Component parentComponent) {
    return true;
  }
}
