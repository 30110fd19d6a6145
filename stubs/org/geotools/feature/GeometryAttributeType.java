/*
 * Stand-in for GeoTools' org.geotools.feature.GeometryAttributeType (not served by Maven Central): an attribute holding geometries in a coordinate reference system.
 */
package org.geotools.feature;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

public interface GeometryAttributeType extends AttributeType {

  /** the system of the geometries' coordinates, null if unknown */
  public CoordinateReferenceSystem getCoordinateSystem();
}
