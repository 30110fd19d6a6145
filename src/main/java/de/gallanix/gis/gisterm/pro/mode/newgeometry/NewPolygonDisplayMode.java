/*
 * Mode for drawing a new polygon: a polygon-defining handler, built with the default JTS geometry
 * factory, creates the shape and hands it to a process strategy that fires it on the display under
 * mode id 16.
 */
package de.gallanix.gis.gisterm.pro.mode.newgeometry;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.handler.IGeometryProcessStrategy;
import de.gallanix.gis.gisterm.pro.mode.handler.PolygonDefiningInputHandler;
import de.gallanix.gis.gisterm.pro.mode.handler.PolylineDefiningInputHandlerConfiguration;

import gis.gisterm.map.IDisplayToolbar;

public class NewPolygonDisplayMode extends NewGeometryDisplayMode {

  public NewPolygonDisplayMode(IMapRasterDisplay display, IDisplayToolbar displayToolbar) {
    super(display, displayToolbar);
  }

  @Override
  protected IDisplayEventHandler createGeometryDefiningHandler() {
    IGeometryProcessStrategy strategy = new NewGeometryProcessStrategy(getDisplay(),
        16);
    // The configuration ties the factory that builds the shape to the strategy that receives it
    // once input ends.
    PolylineDefiningInputHandlerConfiguration configuration = new PolylineDefiningInputHandlerConfiguration(
        JtsGeometryUtilities.getDefaultFactory(), strategy, false);
    return new PolygonDefiningInputHandler(this, configuration);
  }

}
