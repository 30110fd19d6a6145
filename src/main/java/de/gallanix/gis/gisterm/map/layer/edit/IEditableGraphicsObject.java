/*
 * Map object that can report its box, be moved by dx and dy, and, when isResizeable is true, be
 * resized to a new box.
 */
package de.gallanix.gis.gisterm.map.layer.edit;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.gcore.DeviceTransformation;

public interface IEditableGraphicsObject {

  public IWorldBox getWorldBox();

  public boolean isResizeable();

  public void move(double dx, double dy, DeviceTransformation t);

  public void resize(IWorldBox newWorldBox);
}
