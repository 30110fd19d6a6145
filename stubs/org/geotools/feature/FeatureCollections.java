/*
 * Stand-in for GeoTools' org.geotools.feature.FeatureCollections (not served by Maven Central): creates feature collections.
 */
package org.geotools.feature;

import java.util.ArrayList;

public final class FeatureCollections {

  private FeatureCollections() {
  }

  /**
   * @return a new, empty collection that keeps features in the order added
   */
  public static FeatureCollection newCollection() {
    return new ListFeatureCollection();
  }

  private static final class ListFeatureCollection extends ArrayList<Feature> implements FeatureCollection {

    private static final long serialVersionUID = 1L;

    @Override
    public FeatureIterator features() {
      return new FeatureIterator(iterator());
    }
  }
}
