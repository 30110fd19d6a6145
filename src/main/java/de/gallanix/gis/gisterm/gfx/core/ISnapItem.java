package de.gallanix.gis.gisterm.gfx.core;

import de.gallanix.gis.core.geometry.GeometryType;

/**
 * A snapping target that supplies an INearestPointFinder for a given maximum distance and a flag
 * for showing its supporting points.
 */
public interface ISnapItem {

  public String getName();

  public GeometryType getGeometryType();

  public INearestPointFinder getNearestPointFinder(double maxDistance);

  /**
   * Finds points on the lines (and polygon outlines) of this item, not only its vertices.
   */
  public INearestPointFinder getNearestLinePointFinder(double scale);

  public void setSupportingPointsVisible(final boolean visible);

  public boolean isSupportingPointsVisible();

  /**
   * Let the implementation of this method call <code>super.equals ( object );</code> unless this
   * item may be equal to a different kind of item. It does not hurt to be more strict than
   * required.
   */
  @Override
  public boolean equals(Object object);

}
