/*
 * XOR polyline with default options and the flag true, used as the area outline by both the area
 * input handler and the area strategy.
 */
package de.gallanix.gis.gisterm.pro.mode.measure.handler;

import de.gallanix.smartgraphics.util.xor.XorOptions;

import gis.gisterm.gcore.Polyline;
import gis.gisterm.gcore.display.util.PolylineXorGraphicsObject;

public class AreaMeasurementXorGraphicsObject extends PolylineXorGraphicsObject {
  public AreaMeasurementXorGraphicsObject(Polyline polyline) {
    super(polyline, true, XorOptions.DEFAULT);
  }
}
