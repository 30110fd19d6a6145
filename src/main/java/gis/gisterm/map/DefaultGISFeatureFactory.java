/*
 * Default factory that wraps the given IFeature in a new GISFeatureProxy.
 */
package gis.gisterm.map;

import gis.gistermserver.abstraction.IFeature;

public class DefaultGISFeatureFactory implements GISFeatureFactory {

  @Override
  public GISFeatureProxy newGISFeatureProxy(IFeature cf) {
    return new GISFeatureProxy(cf);
  }
}
