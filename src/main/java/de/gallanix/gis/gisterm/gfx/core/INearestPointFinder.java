/*
 * Contract for finding a supporting point near a given point inside a world box, with
 * cancellation, and for listing the geometries inside an area of interest.
 * CompositeNearestPointFinder reads a null point as no answer.
 */
package de.gallanix.gis.gisterm.gfx.core;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import net.gallanix.commons.core.progress.ICancelable;

public interface INearestPointFinder {

  public Point getNearestSupportingPoint(Point point, IWorldBox worldBox, ICancelable cancelable)
      throws InterruptedException;

  public Geometry[] getGeometriesWithin(IWorldBox areaOfInterest);
}
