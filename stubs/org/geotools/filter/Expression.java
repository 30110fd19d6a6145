/*
 * Stand-in for GeoTools' org.geotools.filter.Expression (not served by Maven Central): a value computed for a feature: a geometry attribute or a literal geometry.
 */
package org.geotools.filter;

import org.geotools.feature.Feature;

public interface Expression {

  public Object getValue(Feature feature);
}
