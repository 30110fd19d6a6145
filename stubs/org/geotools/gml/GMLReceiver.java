/*
 * Stand-in for GeoTools' org.geotools.gml.GMLReceiver (not served by Maven Central): the end of the GML filter chain: collects the features read.
 */
package org.geotools.gml;

import org.geotools.feature.Feature;
import org.geotools.feature.FeatureCollection;

public class GMLReceiver implements GMLHandlerFeature {

  private final FeatureCollection collection;

  public GMLReceiver(FeatureCollection collection) {
    this.collection = collection;
  }

  @Override
  public void feature(Feature feature) {
    collection.add(feature);
  }
}
