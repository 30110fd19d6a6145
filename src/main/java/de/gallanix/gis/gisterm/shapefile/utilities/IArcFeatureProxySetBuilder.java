/*
 * An ArcConsumer that also exposes the FeatureProxySet its implementation collects.
 */
package de.gallanix.gis.gisterm.shapefile.utilities;

import gis.gisterm.map.FeatureProxySet;
import gis.shared.shapefile.ArcConsumer;

public interface IArcFeatureProxySetBuilder extends ArcConsumer {
  public FeatureProxySet getFeatureProxySet();
}
