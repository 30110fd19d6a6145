package de.gallanix.gis.gisterm.pro.mode.handler;

import java.awt.Component;
import java.awt.Point;

public interface IGeometryProcessStrategy {

  /**
   * Counterpart of editStarted. AbstractGeometryProcessStrategy implements both as no-ops.
   */
  void editStopped();

  /**
   * Processes the geometry that was defined by the user.
   * <p>
   * 
   * @param parentComponent component that started the process
   * @param geometry geometry for processing
   * @param screenPoint screen point where the input was confirmed, may be <code>null</code>
   */
  void processGeometry(Component parentComponent, Object geometry, Point screenPoint);

  /**
   * Implementation for a process of actions to perform when editing is started.
   */
  void editStarted();
}
