/*
 * Multi-line drawing handler for edit mode that adds each finished line to the edit data rather
 * than replacing it. One constructor builds the default configuration from the model, with the
 * EditGeometryStartup guard and a process strategy that tracks edit-in-progress through the input
 * manager. The other takes a prebuilt configuration unchanged. Unlike LineEditHandler, no listener
 * clears the edit data on activation, so lines accumulate across activations.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler;

import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.manage.IEditInputManager;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.MultiLineEditGeometryStrategy;
import de.gallanix.gis.gisterm.pro.mode.handler.PolylineDefiningInputHandler;
import de.gallanix.gis.gisterm.pro.mode.handler.PolylineDefiningInputHandlerConfiguration;

import java.awt.Component;
import java.awt.Point;

public class MultiLineEditHandler extends PolylineDefiningInputHandler {

  public MultiLineEditHandler(
      EditDisplayMode mode,
      final EditData data,
      IScreenCoordinateTransformer coordinateTransformer,
      MultiLineEditGeometryStrategy strategy) {
    super(mode, createHandlerConfiguration(data, mode.getModel(), coordinateTransformer, strategy));
  }

  /**
   * Uses the given configuration, e.g. to merge the drawn line into an existing geometry.
   */
  public MultiLineEditHandler(
      IEditDisplayMode mode,
      PolylineDefiningInputHandlerConfiguration configuration) {
    // Nothing from the model is applied here; startup guard, factory and processing all come from
    // the given configuration.
    super(mode, configuration);
  }

  /**
   * Public so that popup actions can start the line at a given display point.
   */
  @Override
  public void start(Point displayPoint, Component component) {
    super.start(displayPoint, component);
  }

  /**
   * Static because it is evaluated inside the super call, before the instance exists.
   */
  private static PolylineDefiningInputHandlerConfiguration createHandlerConfiguration(
      final EditData data,
      EditModeModel editModeModel,
      IScreenCoordinateTransformer coordinateTransformer,
      MultiLineEditGeometryStrategy strategy) {
    final GeometryFactory factory = editModeModel.getOptions().getGeometryFactory();
    final IEditInputManager manager = editModeModel.getInputManager();

    return new PolylineDefiningInputHandlerConfiguration(
        coordinateTransformer,
        new EditGeometryStartup(data, strategy),
        factory,
        new AbstractEditGeometryProcessStrategy(manager) {
          @Override
          public void processGeometry(Component parentComponent, Object geometry, Point screenPoint) {
            // Merging is delegated to the strategy with the current data, and a result that is not
            // a LineString throws ClassCastException.
            MultiLineEditGeometryStrategy.addEditGeometry((LineString) geometry, data);
          }
        },
        true);
  }
}
