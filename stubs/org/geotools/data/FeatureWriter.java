/*
 * Stand-in for GeoTools' org.geotools.data.FeatureWriter (not served by Maven Central): writes features to a data store.
 */
package org.geotools.data;

import java.io.IOException;

import org.geotools.feature.Feature;
import org.geotools.feature.FeatureType;

public interface FeatureWriter {

  public FeatureType getFeatureType();

  public boolean hasNext() throws IOException;

  public Feature next() throws IOException;

  public void write() throws IOException;

  public void remove() throws IOException;

  public void close() throws IOException;
}
