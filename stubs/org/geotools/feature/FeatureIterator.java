/*
 * Stand-in for GeoTools' org.geotools.feature.FeatureIterator (not served by Maven Central): iterates over the features of a collection.
 */
package org.geotools.feature;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class FeatureIterator {

  private final Iterator<Feature> iterator;

  public FeatureIterator(Iterator<Feature> iterator) {
    this.iterator = iterator;
  }

  public boolean hasNext() {
    return iterator.hasNext();
  }

  /**
   * @throws NoSuchElementException after the last feature
   */
  public Feature next() {
    return iterator.next();
  }

  public void close() {
    // nothing held
  }
}
