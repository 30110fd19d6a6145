/*
 * Selection mode in which the user outlines a polygon. The polygon-defining handler gets this mode
 * as its process strategy. createGeometry then accepts the LinearRing it is given and wraps it in
 * a polygon.
 */
package de.gallanix.gis.gisterm.pro.mode.selection;

import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.handler.PolygonDefiningInputHandler;
import de.gallanix.gis.gisterm.pro.mode.handler.PolylineDefiningInputHandlerConfiguration;

import gis.gisterm.map.IDisplayToolbar;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.mousecursor.CursorId;

public class PolygonSelectionDisplayMode extends SelectionDisplayMode {

  private final PolygonDefiningInputHandler polygonDefiningHandler;

  public PolygonSelectionDisplayMode(IMapRasterDisplay display, IDisplayToolbar toolbarModel) {
    super(display, toolbarModel);
    polygonDefiningHandler = new PolygonDefiningInputHandler(this, new PolylineDefiningInputHandlerConfiguration(
        JtsGeometryUtilities.getDefaultFactory(), this, false));
    polygonDefiningHandler.setDefaultCursor(CursorId.ARROW);
  }

  @Override
  protected IDisplayEventHandler getSelectionInputHandler() {
    return polygonDefiningHandler;
  }

  @Override
  public Polygon createGeometry(Object transformationObject) {
    // The argument must be a LinearRing; this check comes before the cast below.
    Ensure.ensureArgumentInstanceOf(transformationObject, LinearRing.class);
    return new BasicPolygon((LinearRing) transformationObject);
  }
}
