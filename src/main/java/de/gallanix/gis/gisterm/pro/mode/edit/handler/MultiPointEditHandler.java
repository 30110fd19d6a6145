/*
 * Point-editing handler that turns each left mouse press into a world point and folds it into the
 * multipoint edit geometry held in the edit data. Each press commits at once: it builds a new
 * MultiPointEditGeometry and sets it on the data, so no drawing state is kept between clicks. For
 * that reason cancel has nothing to undo and displayWorldBoxChanged does nothing.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPointEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.handler.AbstractDisplayEventHandler;

import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

import net.gallanix.commons.swing.mousecursor.CursorId;

public class MultiPointEditHandler extends AbstractDisplayEventHandler {

  private final EditData data;
  private final GeometryFactory geometryFactory;

  public MultiPointEditHandler(final EditDisplayMode mode, IScreenCoordinateTransformer coordinateTransformer) {
    super(mode, coordinateTransformer);
    // The data and the geometry factory are read once, so later changes to the model's options are
    // not seen here.
    this.data = mode.getModel().getData();
    this.geometryFactory = mode.getModel().getOptions().getGeometryFactory();
  }

  @Override
  public void mousePressed(IDisplayMouseEvent event) {
    // Right and middle presses are ignored entirely.
    if (!event.isLeftMouseButton()) {
      return;
    }
    // Screen-to-world conversion uses the device transformation current at the moment of the
    // press.
    Coordinate coordinate =
        getCoordinateTransformer()
            .getWorldCoordinate(getDeviceTransformation(), event.getDisplayPoint().getScreenPoint())
            .getCoordinate();
    Point newPoint = geometryFactory.createPoint(coordinate);

    // This cast assumes the current edit geometry is a multipoint; any other wrapper type throws
    // ClassCastException here.
    MultiPointEditGeometry currentEditGeometry = (MultiPointEditGeometry) data.getEditGeometry();
    if (currentEditGeometry != null) {
      // The stored wrapper is replaced with a new one instead of being mutated, matching the
      // immutable fields of MultiPointEditGeometry.
      MultiPoint newMultiPoint =
          JtsGeometryUtilities.merge(currentEditGeometry.getAsGeometry(), newPoint);
      data.setEditGeometry(new MultiPointEditGeometry(newMultiPoint));
    }
    else {
      // On the first press this builds a single-member multipoint from the new point's own
      // factory.
      MultiPoint multiPoint = newPoint.getFactory().createMultiPoint(new Point[] {
          newPoint
      });
      data.setEditGeometry(new MultiPointEditGeometry(multiPoint));
    }
  }

  @Override
  public void displayWorldBoxChanged() {
  }

  @Override
  public CursorId getCursorId() {
    return CursorId.CROSSHAIR_SELECTION;
  }

  /**
   * Every press has already been written to the edit data, so there is no pending input to
   * discard.
   */
  @Override
  public void cancel() {
    // Do nothing.
  }
}
