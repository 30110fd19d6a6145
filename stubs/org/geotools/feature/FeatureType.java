/*
 * Stand-in for GeoTools' org.geotools.feature.FeatureType (not served by Maven Central): the schema of features: type name and attributes.
 */
package org.geotools.feature;

public interface FeatureType {

  public String getTypeName();

  public AttributeType[] getAttributeTypes();

  /** the first geometry attribute, or null */
  public GeometryAttributeType getDefaultGeometry();
}
