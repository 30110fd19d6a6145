/*
 * Serves layers whose graphics cannot be edited. It picks nothing, offers no initial edit objects
 * and reports that neither a properties dialog nor deletion is supported. One shared instance is
 * handed out by getInstance.
 */
package de.gallanix.gis.gisterm.map.layer.edit;

import com.vividsolutions.jts.geom.Polygon;

import gis.gisterm.gcore.IWorldGraphics;

import java.awt.Component;

public class NullLayerGraphicsEditStrategy implements ILayerGraphicsEditStrategy {

  private static final NullLayerGraphicsEditStrategy instance = new NullLayerGraphicsEditStrategy();

  public static NullLayerGraphicsEditStrategy getInstance() {
    return instance;
  }

  private NullLayerGraphicsEditStrategy() {
  }

  @Override
  public IEditableGraphicsObject[] getPickedEditObjects(IWorldGraphics worldGraphics, Polygon selectionGeometry) {
    // Returns a new empty array on each call, so callers see zero picked objects and can iterate
    // without a null check.
    return new IEditableGraphicsObject[0];
  }

  @Override
  public boolean isPropertiesDialogSupported(IEditableGraphicsObject[] editObjects) {
    return false;
  }

  @Override
  public void showPropertiesDialog(
      Component parentComponent,
      IEditableGraphicsObject[] editObjects,
      IGraphicsEditContext context) {
    // isPropertiesDialogSupported answers false for any input, so calling this method always
    // throws.
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean isDeletable(IEditableGraphicsObject[] editObjects) {
    return false;
  }

  @Override
  public void delete(IEditableGraphicsObject[] editObjects) {
    // isDeletable answers false for any input, so calling delete always throws.
    throw new UnsupportedOperationException();
  }

  @Override
  public IEditableGraphicsObject[] getInitialEditObjects() {
    return new IEditableGraphicsObject[0];
  }
}
