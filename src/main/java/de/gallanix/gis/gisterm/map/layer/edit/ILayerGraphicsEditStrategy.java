/*
 * Per-layer editing contract: find the edit objects under a selection polygon, name the initially
 * selected ones, and offer a properties dialog and deletion, each guarded by its own capability
 * check.
 */
package de.gallanix.gis.gisterm.map.layer.edit;

import com.vividsolutions.jts.geom.Polygon;

import gis.gisterm.gcore.IWorldGraphics;

import java.awt.Component;

public interface ILayerGraphicsEditStrategy {

  public IEditableGraphicsObject[] getPickedEditObjects(IWorldGraphics worldGraphics,
      Polygon selectionGeometry);

  /**
   * Determines which graphics objects are pre-selected when editing starts.
   * @return the initially selected edit objects
   */
  public IEditableGraphicsObject[] getInitialEditObjects();

  /**
   * The implementations here throw from showPropertiesDialog and delete when the matching check is
   * false.
   */
  public boolean isPropertiesDialogSupported(IEditableGraphicsObject[] editObjects);

  public void showPropertiesDialog(Component parentComponent,
      IEditableGraphicsObject[] editObjects, IGraphicsEditContext context);

  public boolean isDeletable(IEditableGraphicsObject[] editObjects);

  public void delete(IEditableGraphicsObject[] editObjects);

}
