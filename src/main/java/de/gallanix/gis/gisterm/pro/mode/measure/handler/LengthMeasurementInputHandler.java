/*
 * Wires polyline input to length measurement. The base handler gets the default JTS geometry
 * factory and a length strategy bound to the mode's display. Its preview is the labelled length
 * overlay, built from the current polyline, the handler's device transformation and the display's
 * spatial reference system.
 */
package de.gallanix.gis.gisterm.pro.mode.measure.handler;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.mode.HandlerDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.handler.PolylineDefiningInputHandler;
import de.gallanix.gis.gisterm.pro.mode.handler.PolylineDefiningInputHandlerConfiguration;
import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

public class LengthMeasurementInputHandler extends PolylineDefiningInputHandler {

  public LengthMeasurementInputHandler(HandlerDisplayMode mode) {
    super(
        mode,
        new PolylineDefiningInputHandlerConfiguration(
            JtsGeometryUtilities.getDefaultFactory(),
            new LengthMeasurementGeometryProcessStrategy(mode.getDisplay()),
            true));
  }

  @Override
  protected IXorGraphicsObject createDisplayXorObject() {
    return new LengthMeasurementXorGraphicsObject(
        getDeviceTransformation(),
        createPolyline(),
        getDisplay().getViewProperties().getSrs());
  }
}
