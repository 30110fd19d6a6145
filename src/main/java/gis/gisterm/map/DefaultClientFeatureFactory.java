/*
 * Default factory that wraps the given attribute set in a plain ClientFeatureProxy.
 */
package gis.gisterm.map;

import gis.gisterm.presentation.AttributeSet;

public class DefaultClientFeatureFactory implements ClientFeatureFactory {

  @Override
  public ClientFeatureProxy newClientFeatureProxy(FeatureProxySet parent, AttributeSet atts) {
    return new ClientFeatureProxy(atts);
  }
}
