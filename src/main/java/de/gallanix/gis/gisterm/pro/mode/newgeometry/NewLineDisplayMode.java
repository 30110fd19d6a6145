/*
 * Mode for drawing a new line: a line-defining handler collects the input and passes the result to
 * a process strategy that fires it on the display under mode id 12.
 */
package de.gallanix.gis.gisterm.pro.mode.newgeometry;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.handler.LineDefiningInputHandler;

import gis.gisterm.map.IDisplayToolbar;

public class NewLineDisplayMode extends NewGeometryDisplayMode {

  public NewLineDisplayMode(IMapRasterDisplay display, IDisplayToolbar displayToolbar) {
    super(display, displayToolbar);
  }

  @Override
  protected IDisplayEventHandler createGeometryDefiningHandler() {
    return new LineDefiningInputHandler(this, new NewGeometryProcessStrategy(getDisplay(),
        12));
  }

}
