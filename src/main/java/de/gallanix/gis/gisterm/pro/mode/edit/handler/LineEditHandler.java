/*
 * Line-drawing handler for edit mode whose configuration guards each start with
 * EditGeometryStartup and stores every finished line in the edit data. The process strategy comes
 * from AbstractEditGeometryProcessStrategy, so the input manager's edit-in-progress flag follows
 * the drawing. A state listener clears the edit object whenever the handler becomes active.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler;

import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.manage.IEditInputManager;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.LineEditGeometryStrategy;
import de.gallanix.gis.gisterm.pro.mode.handler.IDisplayHandlerStateListener;
import de.gallanix.gis.gisterm.pro.mode.handler.PolylineDefiningInputHandler;
import de.gallanix.gis.gisterm.pro.mode.handler.PolylineDefiningInputHandlerConfiguration;

import java.awt.Component;
import java.awt.Point;

public class LineEditHandler extends PolylineDefiningInputHandler {

  public LineEditHandler(
      final EditDisplayMode mode,
      final EditData data,
      IScreenCoordinateTransformer coordinateTransformer,
      LineEditGeometryStrategy strategy) {
    super(mode, createHandlerConfiguration(data, mode.getModel(), coordinateTransformer, strategy));
    // The listener fires on every state change, but only activation resets, so deactivating leaves
    // the drawn line in place.
    addDisplayHandlerStateListener(new IDisplayHandlerStateListener() {
      @Override
      public void displayHandlerStateChanged() {
        if (isActive()) {
          data.resetEditObject();
        }
      }
    });
  }

  /**
   * Static because it runs inside the super call, before any instance fields exist.
   */
  private static PolylineDefiningInputHandlerConfiguration createHandlerConfiguration(
      final EditData data,
      EditModeModel editModeModel,
      IScreenCoordinateTransformer coordinateTransformer,
      LineEditGeometryStrategy strategy) {

    final GeometryFactory factory = editModeModel.getOptions().getGeometryFactory();
    final IEditInputManager manager = editModeModel.getInputManager();

    return new PolylineDefiningInputHandlerConfiguration(
        coordinateTransformer,
        new EditGeometryStartup(data, strategy),
        factory,
        new AbstractEditGeometryProcessStrategy(manager) {
          @Override
          public void processGeometry(Component parentComponent, Object geometry, Point screenPoint) {
            // Each finished line replaces the stored geometry, and a non-LineString result would
            // throw ClassCastException.
            data.setGeometry((LineString) geometry);
          }
        },
        true);
  }
}
