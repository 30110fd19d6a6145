/*
 * Tests whether a world point hits a line string. A closed ring counts as hit anywhere inside it
 * or on its boundary. An open line counts as hit within a tolerance found by rescaling 6 device
 * units through the transformation.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.move;

import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;

import net.gallanix.commons.core.predicate.IPredicate;

public class WithinPolyPredicate implements IPredicate<Point> {

  private final LineString lineString;
  private final double distance;

  public static IPredicate<Point> createFor(LineString lineString, ITransformation transformation) {
    // rescaleX returns an int, so the tolerance is a whole number of world units. A transformation
    // where 6 device units span less than one world unit may give a tolerance of 0.
    int distance = transformation.rescaleX(6);
    return new WithinPolyPredicate(lineString, distance);
  }

  private WithinPolyPredicate(LineString lineString, double distance) {
    this.lineString = lineString;
    this.distance = distance;
  }

  @Override
  public boolean evaluate(Point worldPoint) {
    if (lineString instanceof LinearRing) {
      GeometryFactory factory = lineString.getFactory();
      // The ring is made into a hole-free polygon so that covers also accepts points in its
      // interior, not just on the line.
      Polygon polygon = factory.createPolygon((LinearRing) lineString, new LinearRing[] {});
      return polygon.covers(worldPoint);
    }
    return lineString.isWithinDistance(worldPoint, distance);
  }

}
