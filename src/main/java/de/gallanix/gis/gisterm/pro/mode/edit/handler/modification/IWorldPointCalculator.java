/*
 * Single-method strategy that maps a display mouse event to a Point; callers choose the
 * implementation.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.Point;

import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

public interface IWorldPointCalculator {

  public Point getWorldPoint(IDisplayMouseEvent event);
}
