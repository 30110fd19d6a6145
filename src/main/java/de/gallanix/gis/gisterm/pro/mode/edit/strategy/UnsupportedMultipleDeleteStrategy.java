/*
 * Multiple-delete strategy for geometry types without selection: any call to performDelete, even
 * with no coordinates, throws UnsupportedOperationException.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.strategy;

import com.vividsolutions.jts.geom.Coordinate;

import de.gallanix.gis.gisterm.pro.mode.edit.popup.IMultipleDeleteStrategy;

public class UnsupportedMultipleDeleteStrategy implements IMultipleDeleteStrategy {

  @Override
  public void performDelete(Coordinate... selectedCoordinates) {
    throw new UnsupportedOperationException("Deletion of multiple points not supported.");
  }
}
