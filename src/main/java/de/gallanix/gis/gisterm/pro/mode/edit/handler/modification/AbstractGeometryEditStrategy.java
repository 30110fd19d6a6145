/*
 * Moves a group of vertices by one shared vector, taken from the reference vertex of the original
 * line string to the destination. Positions are always read from the original line string and
 * written into the context's edit copy, so each call during a drag starts again from the original
 * positions. How a single vertex is written is left to the subclass hook.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.Vector;

public abstract class AbstractGeometryEditStrategy implements IGeometryEditStrategy {

  @Override
  public LineString setPoint(IEditGeometryContext context, Point destination) {
    LineString originalLineString = context.getOriginalLineString();
    Point sourcePoint = originalLineString.getPointN(context.getReferencePointIndex());
    // Built from the reference vertex, not from each moved vertex, so every selected vertex gets
    // the same offset and the group keeps its shape.
    Vector vector = new Vector(sourcePoint, destination);

    LineString editLineString = context.getEditLineString();
    for (int pointIndex : context.getPointIndices()) {
      setPoint(editLineString, pointIndex, vector.translate(originalLineString.getPointN(pointIndex)));
    }
    return editLineString;
  }

  /**
   * Hook for writing one vertex; the polygon subclass uses it to keep the first and last ring
   * vertices equal.
   */
  protected abstract LineString setPoint(LineString lineString, int pointIndex, Point destination);
}
