/*
 * Creates the default rectangle process strategy, bound to the given model's input manager and
 * data.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler;

import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;

public class RectangleEditStrategyFactory implements IRectangleEditStrategyFactory {

  public RectangleEditGeometryProcessStrategy create(final EditModeModel model) {
    return new RectangleEditGeometryProcessStrategy(model.getInputManager(), model);
  }
}
