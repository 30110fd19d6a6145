/*
 * Receives an INewGeometryControl through a setter.
 */
package de.gallanix.gis.gisterm.map.layer;

import de.gallanix.gis.gisterm.display.INewGeometryControl;

public interface INewGeometryConsumer {
  public void setNewGeometryControl(INewGeometryControl newGeometryControl);
}
