/*
 * Connects rectangle input to the edit model. It starts the edit through an EditGeometryStartup
 * built on the given strategy and finishes it with the process strategy made by the factory. The
 * edit object is reset every time the handler becomes active.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler;

import de.gallanix.gis.gisterm.pro.mode.HandlerDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.IEditGeometryStrategy;
import de.gallanix.gis.gisterm.pro.mode.handler.IDisplayHandlerStateListener;
import de.gallanix.gis.gisterm.pro.mode.handler.RectangleDefiningInputHandler;

public class RectangleEditHandler extends RectangleDefiningInputHandler {

  public RectangleEditHandler(
      final HandlerDisplayMode mode,
      final EditModeModel model,
      final IScreenCoordinateTransformer coordinateTransformer,
      final IEditGeometryStrategy strategy,
      final IRectangleEditStrategyFactory factory) {
    super(
        mode,
        coordinateTransformer,
        new EditGeometryStartup(model.getData(), strategy),
        factory.create(model));
    // Reset happens only when the handler is active, so switching to another handler leaves the
    // last rectangle in the edit data.
    addDisplayHandlerStateListener(new IDisplayHandlerStateListener() {
      @Override
      public void displayHandlerStateChanged() {
        if (isActive()) {
          model.getData().resetEditObject();
        }
      }
    });
  }
}
