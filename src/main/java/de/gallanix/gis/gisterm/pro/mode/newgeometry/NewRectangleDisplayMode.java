/*
 * Mode for drawing a new rectangle: a rectangle-defining handler collects the input and passes the
 * result to a process strategy that fires it on the display under mode id 14.
 */
package de.gallanix.gis.gisterm.pro.mode.newgeometry;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.handler.RectangleDefiningInputHandler;

import gis.gisterm.map.IDisplayToolbar;

public class NewRectangleDisplayMode extends NewGeometryDisplayMode {

  public NewRectangleDisplayMode(IMapRasterDisplay display, IDisplayToolbar displayToolbar) {
    super(display, displayToolbar);
  }

  @Override
  protected IDisplayEventHandler createGeometryDefiningHandler() {
    return new RectangleDefiningInputHandler(this, new NewGeometryProcessStrategy(getDisplay(),
        14));
  }

}
