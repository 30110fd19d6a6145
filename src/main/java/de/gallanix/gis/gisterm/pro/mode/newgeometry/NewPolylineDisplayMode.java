/*
 * Mode for drawing a new polyline: the handler builds the line with the default JTS geometry
 * factory and passes it to a process strategy that fires it on the display under mode id 13. It
 * uses the same configuration class as the polygon mode; the handler class and the mode id are
 * what differ.
 */
package de.gallanix.gis.gisterm.pro.mode.newgeometry;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.handler.PolylineDefiningInputHandler;
import de.gallanix.gis.gisterm.pro.mode.handler.PolylineDefiningInputHandlerConfiguration;

import gis.gisterm.map.IDisplayToolbar;

public class NewPolylineDisplayMode extends NewGeometryDisplayMode {

  public NewPolylineDisplayMode(IMapRasterDisplay display, IDisplayToolbar displayToolbar) {
    super(display, displayToolbar);
  }

  @Override
  protected IDisplayEventHandler createGeometryDefiningHandler() {
    return new PolylineDefiningInputHandler(
        this,
        new PolylineDefiningInputHandlerConfiguration(
            JtsGeometryUtilities.getDefaultFactory(),
            new NewGeometryProcessStrategy(getDisplay(), 13),
            false));
  }

}
