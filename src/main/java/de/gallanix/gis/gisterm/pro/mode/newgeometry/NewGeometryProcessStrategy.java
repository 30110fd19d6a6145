/*
 * Hands each finished geometry to the display as a new-primitive event, tagged with the mode id
 * given at construction, so the display's listeners decide what happens to it; the parent
 * component and point are not used.
 */
package de.gallanix.gis.gisterm.pro.mode.newgeometry;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.handler.AbstractGeometryProcessStrategy;

import gis.gisterm.gcore.DisplayNewPrimitiveEvent;

import java.awt.Component;
import java.awt.Point;

public class NewGeometryProcessStrategy extends AbstractGeometryProcessStrategy {

  private final IMapRasterDisplay display;
  private final int modeId;

  public NewGeometryProcessStrategy(IMapRasterDisplay display, int modeId) {
    this.display = display;
    this.modeId = modeId;
  }

  @Override
  public void processGeometry(Component parentComponent, Object geometry, Point point) {
    DisplayNewPrimitiveEvent event = new DisplayNewPrimitiveEvent(display, modeId, geometry);
    display.fireDisplayNewPrimitiveEvent(event);
  }
}
