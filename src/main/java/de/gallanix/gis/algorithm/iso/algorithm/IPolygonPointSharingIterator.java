package de.gallanix.gis.algorithm.iso.algorithm;

import de.gallanix.gis.algorithm.iso.primitives.PolygonPointSharingSequence;

public interface IPolygonPointSharingIterator
{
  /**
   * Returns the next PointSharingSequence or null if no more available
   * 
   * @return PolygonPointSharingSequence or null
   */
  public PolygonPointSharingSequence next();
}
