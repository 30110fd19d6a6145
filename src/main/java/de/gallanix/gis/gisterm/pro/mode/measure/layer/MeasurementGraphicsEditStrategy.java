/*
 * Edit strategy over the measurement layer's object list. Picking tests every entry against the
 * selection polygon and wraps each hit in a new MeasurementEditableGraphicsObject. Deleting
 * unwraps the given editables and removes the underlying objects from that same list, so picking
 * and deleting share one list. Nothing starts out selected, no properties dialog is offered, and
 * every selection counts as deletable.
 */
package de.gallanix.gis.gisterm.pro.mode.measure.layer;

import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.core.geometry.util.GeometryUtilities;
import de.gallanix.gis.core.gisgraphics.GisGraphicsObjectList;
import de.gallanix.gis.gisterm.map.layer.edit.IEditableGraphicsObject;
import de.gallanix.gis.gisterm.map.layer.edit.IGraphicsEditContext;
import de.gallanix.gis.gisterm.map.layer.edit.ILayerGraphicsEditStrategy;

import gis.gisterm.gcore.IWorldGraphics;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class MeasurementGraphicsEditStrategy implements ILayerGraphicsEditStrategy {

  /**
   * The same list the layer renders, so removals here disappear from the drawn map.
   */
  private final GisGraphicsObjectList graphicsObjectList;

  public MeasurementGraphicsEditStrategy(GisGraphicsObjectList graphicsObjectList) {
    Ensure.ensureArgumentNotNull(graphicsObjectList);
    this.graphicsObjectList = graphicsObjectList;
  }

  @Override
  public IEditableGraphicsObject[] getPickedEditObjects(
      IWorldGraphics graphics,
      Polygon selectionGeometry) {
    final List<MeasurementEditableGraphicsObject> pickedObjects = new ArrayList<>();
    // Every entry is cast to AbstractMeasurementGraphicsObject, so the list must hold only
    // measurement objects or a ClassCastException follows.
    for (int i = 0; i < graphicsObjectList.getGraphicsObjectCount(); i++) {
      final AbstractMeasurementGraphicsObject measurementGraphicsObject =
          (AbstractMeasurementGraphicsObject) graphicsObjectList.getGraphicsObject(i);
      if (GeometryUtilities.crosses(selectionGeometry, measurementGraphicsObject.getGeometry())) {
        // A fresh wrapper on each call; it still equals earlier wrappers of the same object
        // through delegated equality.
        pickedObjects.add(new MeasurementEditableGraphicsObject(measurementGraphicsObject));
      }
    }
    // Yields an empty array when no geometry crosses the selection.
    return pickedObjects.toArray(new IEditableGraphicsObject[pickedObjects.size()]);
  }

  @Override
  public IEditableGraphicsObject[] getInitialEditObjects() {
    return new IEditableGraphicsObject[0];
  }

  @Override
  public boolean isPropertiesDialogSupported(IEditableGraphicsObject[] objects) {
    return false;
  }

  @Override
  public void showPropertiesDialog(Component parentComponent, IEditableGraphicsObject[] editObject,
      IGraphicsEditContext context) {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean isDeletable(IEditableGraphicsObject[] editObject) {
    return true;
  }

  @Override
  public void delete(IEditableGraphicsObject[] editObjects) {
    for (int i = 0; i < editObjects.length; i++) {
      // The cast expects wrappers as produced by getPickedEditObjects; removal uses the wrapped
      // object, not the wrapper.
      MeasurementEditableGraphicsObject editObject = (MeasurementEditableGraphicsObject) editObjects[i];
      graphicsObjectList.remove(editObject.getMeasurementGraphicsObject());
    }
  }
}
