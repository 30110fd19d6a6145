/*
 * A finder that never finds anything: the nearest-point query returns null and the area query
 * returns a new empty array. Inside a CompositeNearestPointFinder it contributes nothing, because
 * null points are skipped and empty arrays add no geometries.
 */
package de.gallanix.gis.gisterm.gfx.core;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import net.gallanix.commons.core.progress.ICancelable;

public class NullNearestPointFinder implements INearestPointFinder {

  @Override
  public Point getNearestSupportingPoint(Point point, IWorldBox worldBox, ICancelable cancelable)
      throws InterruptedException {
    return null;
  }

  @Override
  public Geometry[] getGeometriesWithin(IWorldBox areaOfInterst) {
    return new Geometry[0];
  }
}
