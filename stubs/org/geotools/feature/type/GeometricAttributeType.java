/*
 * Stand-in for GeoTools' org.geotools.feature.type.GeometricAttributeType (not served by Maven Central): a geometry attribute with its occurrence, default value, coordinate reference system and restriction.
 */
package org.geotools.feature.type;

import org.geotools.feature.DefaultFeatureType.DefaultAttributeType;
import org.geotools.feature.GeometryAttributeType;
import org.geotools.filter.Filter;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class GeometricAttributeType extends DefaultAttributeType implements GeometryAttributeType {

  private final CoordinateReferenceSystem coordinateSystem;

  public GeometricAttributeType(String name, Class<?> type, boolean nillable, int min, int max,
      Object defaultValue, CoordinateReferenceSystem coordinateSystem, Filter restriction) {
    super(name, type, nillable, min, max, defaultValue, restriction);
    this.coordinateSystem = coordinateSystem;
  }

  @Override
  public CoordinateReferenceSystem getCoordinateSystem() {
    return coordinateSystem;
  }
}
