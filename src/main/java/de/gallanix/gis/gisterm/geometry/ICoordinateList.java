package de.gallanix.gis.gisterm.geometry;

import com.vividsolutions.jts.geom.Coordinate;

/**
 * Valid indices run from 0 to size() minus one; orientation checks wrap past the ends.
 */
public interface ICoordinateList {
  /**
   * Returns the coordinate at the given position.
   * 
   * @param index
   *          the position of the coordinate in this list.
   * @return the coordinate at the given position.
   */
  public abstract Coordinate getCoordinate(int index);

  public abstract int size();

}
