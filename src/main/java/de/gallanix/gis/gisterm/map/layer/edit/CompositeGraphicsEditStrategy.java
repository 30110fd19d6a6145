/*
 * Combines several layer edit strategies into one and consults them in array order. Picking and
 * initial objects concatenate the results of every strategy, and a capability check succeeds if
 * any strategy agrees. The properties dialog goes only to the first strategy that supports it,
 * while deletion goes to each strategy that accepts the objects.
 */
package de.gallanix.gis.gisterm.map.layer.edit;

import com.vividsolutions.jts.geom.Polygon;

import gis.gisterm.gcore.IWorldGraphics;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class CompositeGraphicsEditStrategy implements ILayerGraphicsEditStrategy {

  private final ILayerGraphicsEditStrategy[] strategies;

  public CompositeGraphicsEditStrategy(ILayerGraphicsEditStrategy[] strategies) {
    Ensure.ensureArgumentNotNull(strategies);
    Ensure.ensureArgumentArrayContentsNotNull(strategies);
    // Keeps the caller's array itself rather than a copy, so later changes to that array affect
    // this composite.
    this.strategies = strategies;
  }

  @Override
  public IEditableGraphicsObject[] getPickedEditObjects(IWorldGraphics worldGraphics,
      Polygon selectionGeometry) {
    List<IEditableGraphicsObject> pickedObjects = new ArrayList<IEditableGraphicsObject>();
    // With no strategies the result is an empty array.
    for (ILayerGraphicsEditStrategy element : strategies) {
      pickedObjects.addAll(Arrays.asList(element.getPickedEditObjects(worldGraphics,
          selectionGeometry)));
    }
    return pickedObjects.toArray(new IEditableGraphicsObject[pickedObjects.size()]);
  }

  @Override
  public boolean isPropertiesDialogSupported(IEditableGraphicsObject[] editObjects) {
    for (ILayerGraphicsEditStrategy element : strategies) {
      if (element.isPropertiesDialogSupported(editObjects)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void showPropertiesDialog(Component parentComponent, IEditableGraphicsObject[] editObjects,
      IGraphicsEditContext context) {
    // Stops after the first supporting strategy; if none supports the objects the call throws, so
    // call isPropertiesDialogSupported first.
    for (ILayerGraphicsEditStrategy element : strategies) {
      if (element.isPropertiesDialogSupported(editObjects)) {
        element.showPropertiesDialog(parentComponent, editObjects, context);
        return;
      }
    }
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean isDeletable(IEditableGraphicsObject[] editObjects) {
    for (ILayerGraphicsEditStrategy element : strategies) {
      if (element.isDeletable(editObjects)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void delete(IEditableGraphicsObject[] editObjects) {
    // Unlike the dialog, every strategy that reports the objects deletable gets the delete call,
    // not just the first one.
    for (ILayerGraphicsEditStrategy element : strategies) {
      if (element.isDeletable(editObjects)) {
        element.delete(editObjects);
      }
    }
  }

  @Override
  public IEditableGraphicsObject[] getInitialEditObjects() {
    List<IEditableGraphicsObject> editObjects = new ArrayList<IEditableGraphicsObject>();
    for (ILayerGraphicsEditStrategy element : strategies) {
      // Objects come out grouped by strategy, in strategy order.
      Collections.addAll(editObjects, element.getInitialEditObjects());
    }
    return editObjects.toArray(new IEditableGraphicsObject[editObjects.size()]);
  }
}
