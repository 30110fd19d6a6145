/*
 * Stand-in for GeoTools' org.geotools.filter.GeometryFilter (not served by Maven Central): a
 * spatial condition between two geometry expressions; a missing side stands for the feature's
 * default geometry.
 */
package org.geotools.filter;

import com.vividsolutions.jts.geom.Geometry;

import org.geotools.feature.Feature;

/**
 * In this stub GeometryFilter is a class with a public constructor, whereas in GeoTools it is an
 * interface whose instances come from the filter factory.
 */
public class GeometryFilter implements Filter {

  /** filter types, as the GeoTools constants */
  public static final short GEOMETRY_EQUALS = 3;
  public static final short GEOMETRY_BBOX = 4;
  public static final short GEOMETRY_DISJOINT = 5;
  public static final short GEOMETRY_INTERSECTS = 6;
  public static final short GEOMETRY_TOUCHES = 7;
  public static final short GEOMETRY_CROSSES = 8;
  public static final short GEOMETRY_WITHIN = 9;
  public static final short GEOMETRY_CONTAINS = 10;
  public static final short GEOMETRY_OVERLAPS = 11;

  private final short filterType;

  private Expression left;

  private Expression right;

  public GeometryFilter(short filterType) throws IllegalFilterException {
    if (filterType < GEOMETRY_EQUALS || filterType > GEOMETRY_OVERLAPS) {
      throw new IllegalFilterException("Not a geometry filter type: " + filterType);
    }
    this.filterType = filterType;
  }

  public short getFilterType() {
    return filterType;
  }

  public void addLeftGeometry(Expression expression) {
    left = expression;
  }

  public void addRightGeometry(Expression expression) {
    right = expression;
  }

  public Expression getLeftGeometry() {
    return left;
  }

  public Expression getRightGeometry() {
    return right;
  }

  @Override
  public boolean contains(Feature feature) {
    Geometry a = (Geometry) (left == null ? feature.getDefaultGeometry() : left.getValue(feature));
    Geometry b = (Geometry) (right == null ? feature.getDefaultGeometry() : right.getValue(feature));
    if (a == null || b == null) {
      return false;
    }
    switch (filterType) {
      case GEOMETRY_EQUALS:
        return a.equalsTopo(b);
      case GEOMETRY_BBOX:
        return a.getEnvelopeInternal().intersects(b.getEnvelopeInternal());
      case GEOMETRY_DISJOINT:
        return a.disjoint(b);
      case GEOMETRY_TOUCHES:
        return a.touches(b);
      case GEOMETRY_CROSSES:
        return a.crosses(b);
      case GEOMETRY_WITHIN:
        return a.within(b);
      case GEOMETRY_CONTAINS:
        return a.contains(b);
      case GEOMETRY_OVERLAPS:
        return a.overlaps(b);
      default:
        return a.intersects(b);
    }
  }
}
