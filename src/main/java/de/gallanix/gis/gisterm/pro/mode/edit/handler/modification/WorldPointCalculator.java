/*
 * Turns a mouse event into a world point by passing the event's screen point and the display's
 * device transformation to the given screen coordinate transformer. PolyMovePointHandler supplies
 * a snapping transformer, so its points can snap.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;

import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

public class WorldPointCalculator implements IWorldPointCalculator {

  private final IMapRasterDisplay display;
  private final IScreenCoordinateTransformer coordinateTransformer;

  public WorldPointCalculator(
      IMapRasterDisplay mapRasterDisplay,
      IScreenCoordinateTransformer coordinateTransformer) {
    display = mapRasterDisplay;
    this.coordinateTransformer = coordinateTransformer;
  }

  @Override
  public Point getWorldPoint(IDisplayMouseEvent event) {
    // Fetched on each call rather than stored, so pan and zoom made after construction are taken
    // into account.
    ITransformation deviceTransformation = display.getDeviceTransformation();
    java.awt.Point displayPoint = event.getDisplayPoint().getScreenPoint();
    return coordinateTransformer.getWorldCoordinate(deviceTransformation, displayPoint);
  }
}
