/*
 * Stand-in for GeoTools' org.geotools.feature.DefaultFeature (not served by Maven Central): a feature of an id, a type and the values of its attributes by name.
 */
package org.geotools.feature;

import com.vividsolutions.jts.geom.Geometry;

import java.util.Map;

public class DefaultFeature implements Feature {

  private final String id;

  private final FeatureType type;

  private final Map<String, Object> values;

  public DefaultFeature(String id, FeatureType type, Map<String, Object> values) {
    this.id = id;
    this.type = type;
    this.values = values;
  }

  @Override
  public String getID() {
    return id;
  }

  @Override
  public FeatureType getFeatureType() {
    return type;
  }

  @Override
  public Object getAttribute(String name) {
    return values.get(name);
  }

  @Override
  public Geometry getDefaultGeometry() {
    return type.getDefaultGeometry() == null ? null : (Geometry) values.get(type.getDefaultGeometry().getName());
  }

  @Override
  public String toString() {
    return id + values;
  }
}
