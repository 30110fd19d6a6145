/*
 * Stand-in for GeoTools' org.geotools.filter.FilterFactoryImpl (not served by Maven Central):
 * creates filters and expressions.
 */
package org.geotools.filter;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;

import org.geotools.feature.Feature;

public class FilterFactoryImpl {

  private final GeometryFactory geometryFactory = new GeometryFactory();

  public GeometryFilter createGeometryFilter(short filterType) throws IllegalFilterException {
    return new GeometryFilter(filterType);
  }

  /**
   * The rectangle of the envelope as a literal geometry.
   */
  public Expression createBBoxExpression(Envelope envelope) {
    final Geometry box = geometryFactory.toGeometry(envelope);
    return new Expression() {
      @Override
      public Object getValue(Feature feature) {
        return box;
      }

      @Override
      public String toString() {
        return box.toString();
      }
    };
  }
}
