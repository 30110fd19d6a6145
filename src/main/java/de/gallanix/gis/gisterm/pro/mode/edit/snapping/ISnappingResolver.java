/*
 * Resolves a screen position to a snapped world point, supplies the geometries near that position
 * for tracing, and reports whether outline tracing is on.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;

public interface ISnappingResolver {
  public Point getSnapPoint(ITransformation transformation, java.awt.Point screenCoordinate);

  public Geometry[] getGeometriesNear(java.awt.Point screenCoordinate, ITransformation transformation);

  public boolean isTraceOutline();
}
