/*
 * Produces a map layer for one web map layer and supplies the name, title and theme geometry type
 * used for the feature type built from it.
 */
package de.gallanix.gis.webmapclient;

import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;

import gis.gisterm.map.layer.IMapLayer;

public interface ILayerCreationStrategy {

  public String getLayerName();

  public String getTitle();

  public IMapLayer createMapLayer(IHttpConnectionFactoryFactory httpConnectionFactory, ICadenzaPreferences preferences);

  public GeometryType getThemeType();

}
