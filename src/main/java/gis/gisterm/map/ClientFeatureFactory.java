package gis.gisterm.map;

import gis.gisterm.presentation.AttributeSet;

import java.io.Serializable;

/** A ClientFeatureFactory creates client feature proxies from attribute sets. */
public interface ClientFeatureFactory extends Serializable {

  /** Create a new ClientFeatureProxy for the given attributes. */
  ClientFeatureProxy newClientFeatureProxy (FeatureProxySet parent, AttributeSet atts);
}
