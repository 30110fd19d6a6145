/*
 * Stand-in for GeoTools' org.geotools.data.FeatureReader (not served by Maven Central): reads the features a query selects, one after the other.
 */
package org.geotools.data;

import java.io.IOException;
import java.util.NoSuchElementException;

import org.geotools.feature.Feature;
import org.geotools.feature.FeatureType;
import org.geotools.feature.IllegalAttributeException;

public interface FeatureReader {

  public FeatureType getFeatureType();

  public boolean hasNext() throws IOException;

  public Feature next() throws IOException, IllegalAttributeException, NoSuchElementException;

  public void close() throws IOException;
}
