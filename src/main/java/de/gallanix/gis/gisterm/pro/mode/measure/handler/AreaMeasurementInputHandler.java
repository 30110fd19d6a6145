/*
 * Wires polygon input to area measurement. The base handler gets the default JTS geometry factory
 * and an area strategy bound to the mode's display. Each preview is drawn as the same closed XOR
 * polyline that the area strategy uses for its final outline.
 */
package de.gallanix.gis.gisterm.pro.mode.measure.handler;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.mode.HandlerDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.handler.PolygonDefiningInputHandler;
import de.gallanix.gis.gisterm.pro.mode.handler.PolylineDefiningInputHandlerConfiguration;
import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

public class AreaMeasurementInputHandler extends PolygonDefiningInputHandler {

  public AreaMeasurementInputHandler(HandlerDisplayMode mode) {
    super(
        mode,
        new PolylineDefiningInputHandlerConfiguration(
            JtsGeometryUtilities.getDefaultFactory(),
            new AreaMeasurementGeometryProcessStrategy(mode.getDisplay()),
            true));
  }

  @Override
  protected IXorGraphicsObject createDisplayXorObject() {
    return new AreaMeasurementXorGraphicsObject(createPolyline());
  }
}
