/*
 * Stand-in for GeoTools' org.geotools.feature.AttributeType (not served by Maven Central): an attribute of a feature type: its name, the class of its values, how often it occurs and a restriction on its values.
 */
package org.geotools.feature;

import org.geotools.filter.Filter;

public interface AttributeType {

  public String getName();

  public Class<?> getType();

  public boolean isNillable();

  public int getMinOccurs();

  public int getMaxOccurs();

  /** the value of a new feature's attribute */
  public Object createDefaultValue();

  /** the condition values must meet, null for none */
  public Filter getRestriction();
}
