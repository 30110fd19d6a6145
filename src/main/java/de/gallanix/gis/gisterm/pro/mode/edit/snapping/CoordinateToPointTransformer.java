/*
 * Adapts a JTS GeometryFactory to ITransformer, turning each Coordinate into a Point created by
 * that factory, so the factory's precision model and SRID apply to each point.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;

import net.gallanix.commons.core.util.ITransformer;

public final class CoordinateToPointTransformer implements ITransformer<Coordinate, Point> {

  private final GeometryFactory factory;

  public CoordinateToPointTransformer(GeometryFactory factory) {
    this.factory = factory;
  }

  @Override
  public Point transform(Coordinate coordinate) {
    return factory.createPoint(coordinate);
  }
}
