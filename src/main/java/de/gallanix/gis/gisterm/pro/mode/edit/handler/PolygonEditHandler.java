/*
 * Lets the user draw a single polygon that replaces the current edit geometry once its ring is
 * closed. It also clears the edit object every time the handler becomes active, so each activation
 * starts from an empty edit.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler;

import com.vividsolutions.jts.geom.LinearRing;

import de.gallanix.gis.gisterm.geometry.LineStringUtilities;
import de.gallanix.gis.gisterm.pro.mode.HandlerDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.mode.handler.IDisplayHandlerStateListener;

import java.awt.Component;
import java.awt.Point;

public class PolygonEditHandler extends
    AbstractPolygonEditHandler {

  public PolygonEditHandler(
      final HandlerDisplayMode mode,
      final EditModeModel model,
      final IScreenCoordinateTransformer coordinateTransformer) {
    super(mode, model, coordinateTransformer, new AbstractEditGeometryProcessStrategy(
        model.getInputManager()) {
      @Override
      public void processGeometry(
          final Component parentComponent,
          final Object geometry,
          final Point screenPoint) {
        final LinearRing linearRing = (LinearRing) geometry;
        // This sets the geometry instead of combining it, so a second ring discards the first
        // polygon.
        model.getData().setGeometry(LineStringUtilities.createPolygon(linearRing));
      }
    });
    // The listener fires on every state change but resets only on activation, so deactivating
    // keeps the drawn result in the edit data.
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
