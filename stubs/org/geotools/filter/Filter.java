/*
 * Stand-in for GeoTools' org.geotools.filter.Filter (not served by Maven Central): a condition on features.
 */
package org.geotools.filter;

import org.geotools.feature.Feature;

public interface Filter {

  public boolean contains(Feature feature);
}
