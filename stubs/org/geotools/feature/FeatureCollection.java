/*
 * Stand-in for GeoTools' org.geotools.feature.FeatureCollection (not served by Maven Central): a collection of features.
 */
package org.geotools.feature;

import java.util.Collection;

public interface FeatureCollection extends Collection<Feature> {

  public FeatureIterator features();
}
