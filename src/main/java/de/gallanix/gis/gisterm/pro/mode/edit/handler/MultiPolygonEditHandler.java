/*
 * Turns a finished ring drawn by the user into a polygon and merges it into the multi-polygon
 * being edited, rather than replacing the current geometry. The superclass handles the ring input,
 * and this class supplies only the step that runs once a ring is complete.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler;

import com.vividsolutions.jts.geom.LinearRing;

import de.gallanix.gis.gisterm.geometry.LineStringUtilities;
import de.gallanix.gis.gisterm.pro.mode.HandlerDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.MultiPolygonEditGeometryStrategy;

import java.awt.Component;
import java.awt.Point;

public class MultiPolygonEditHandler extends AbstractPolygonEditHandler {

  public MultiPolygonEditHandler(
      final HandlerDisplayMode mode,
      final EditModeModel model,
      final IScreenCoordinateTransformer coordinateTransformer) {
    super(mode, model, coordinateTransformer, new AbstractEditGeometryProcessStrategy(model
        .getInputManager()) {
      @Override
      public void processGeometry(
          final Component parentComponent,
          final Object geometry,
          final Point screenPoint) {
        // The superclass passes a LinearRing here. The boolean operation is read from the input
        // manager on every call, so if the user switches operation between rings, the next ring
        // uses the new one.
        final LinearRing linearRing = (LinearRing) geometry;
        MultiPolygonEditGeometryStrategy.addEditGeometry(
            LineStringUtilities.createPolygon(linearRing),
            model.getData(),
            model.getInputManager().getBooleanOperation());
      }
    });
  }
}
