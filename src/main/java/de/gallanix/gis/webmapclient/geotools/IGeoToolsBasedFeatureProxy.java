/*
 * Feature proxy that also exposes its GeoTools feature ID and lets attribute values be replaced by
 * name.
 */
package de.gallanix.gis.webmapclient.geotools;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

public interface IGeoToolsBasedFeatureProxy extends IFeatureProxy {
  public String getGeoToolsId();

  public void setAttribute(String attributeName, Object value);
}
