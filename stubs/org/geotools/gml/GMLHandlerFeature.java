/*
 * Stand-in for GeoTools' org.geotools.gml.GMLHandlerFeature (not served by Maven Central): receives the features read from GML.
 */
package org.geotools.gml;

import org.geotools.feature.Feature;

public interface GMLHandlerFeature {

  public void feature(Feature feature);
}
