/*
 * Pairs a feature layer with the theme layer id it is shown under.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;

public interface IFeatureLayerAndThemeLayerId {

  public IFeatureLayer getFeatureLayer();

  public ThemeLayerId getThemeLayerId();

}
