/*
 * Adapts a measurement graphics object to the map editing framework. Moving translates the wrapped
 * object, the world box is that object's extent, and resizing is refused. Equality and hashing
 * delegate to the wrapped object, so separate wrappers around the same object compare equal and
 * hash alike.
 */
package de.gallanix.gis.gisterm.pro.mode.measure.layer;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.edit.AbstractEditableGraphicsObject;

import gis.gisterm.gcore.DeviceTransformation;

import net.gallanix.commons.core.util.Ensure;

public class MeasurementEditableGraphicsObject extends AbstractEditableGraphicsObject {

  private final AbstractMeasurementGraphicsObject graphicsObject;

  public MeasurementEditableGraphicsObject(AbstractMeasurementGraphicsObject graphicsObject) {
    Ensure.ensureArgumentNotNull(graphicsObject);
    this.graphicsObject = graphicsObject;
  }

  @Override
  public int hashCode() {
    return graphicsObject.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof MeasurementEditableGraphicsObject)) {
      return false;
    }
    final MeasurementEditableGraphicsObject other = (MeasurementEditableGraphicsObject) obj;
    return graphicsObject.equals(other.graphicsObject);
  }

  @Override
  public IWorldBox getWorldBox() {
    return graphicsObject.getExtent();
  }

  @Override
  public boolean isResizeable() {
    return false;
  }

  @Override
  public void move(double deltaX, double deltaY, DeviceTransformation transformation) {
    graphicsObject.translate(deltaX, deltaY);
  }

  @Override
  public void resize(IWorldBox newWorldBox) {
    // Consistent with isResizeable, which always reports false.
    throw new UnsupportedOperationException();
  }

  public AbstractMeasurementGraphicsObject getMeasurementGraphicsObject() {
    return graphicsObject;
  }
}
