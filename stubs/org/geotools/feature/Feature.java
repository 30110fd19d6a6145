/*
 * Stand-in for GeoTools' org.geotools.feature.Feature (not served by Maven Central): a feature: id, type and attribute values.
 */
package org.geotools.feature;

import com.vividsolutions.jts.geom.Geometry;

public interface Feature {

  public String getID();

  public FeatureType getFeatureType();

  /** the value of the attribute, null if the feature has none of the name */
  public Object getAttribute(String name);

  /** the value of the default geometry attribute, or null */
  public Geometry getDefaultGeometry();
}
