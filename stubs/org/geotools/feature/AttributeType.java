/*
 * Stand-in for GeoTools' org.geotools.feature.AttributeType (not served by Maven Central): an attribute of a feature type: its name and the class of its values.
 */
package org.geotools.feature;

public interface AttributeType {

  public String getName();

  public Class<?> getType();
}
