/*
 * Creates the rectangle process strategy for a given edit mode model.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler;

import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;

public interface IRectangleEditStrategyFactory {
  public RectangleEditGeometryProcessStrategy create(EditModeModel editModeModel);
}
