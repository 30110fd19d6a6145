/*
 * Stand-in for GeoTools' org.geotools.feature.FeatureType (not served by Maven Central): the schema of features: type name, namespace, attributes and the types it derives from.
 */
package org.geotools.feature;

import java.net.URI;

public interface FeatureType {

  public String getTypeName();

  public URI getNamespace();

  public AttributeType[] getAttributeTypes();

  public int getAttributeCount();

  public AttributeType getAttributeType(int position);

  /** the first geometry attribute, or null */
  public GeometryAttributeType getDefaultGeometry();

  /** the types this one derives from, none for a plain type */
  public FeatureType[] getAncestors();
}
