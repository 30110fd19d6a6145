/*
 * Feature type handler for web map feature types: each feature type brings its own layer creation
 * strategy, which receives the stored connection factory factory and preferences and returns the
 * map layer. The layer is wrapped in a LayerTheme, added to the theme model and returned as a
 * one-element array.
 */
package de.gallanix.gis.webmapclient.service;

import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;
import de.gallanix.gis.gisterm.map.featuretype.IFeatureTypeHandler;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.webmapclient.WebMapFeatureType;

import gis.gisterm.management.IFeatureTypeProvider;
import gis.gisterm.map.layer.IMapLayer;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;

public class DefaultWebMapFeatureTypeHandler implements IFeatureTypeHandler<WebMapFeatureType> {

  private final IHttpConnectionFactoryFactory connectionFactoryExtension;
  private final ICadenzaPreferences preferences;

  public DefaultWebMapFeatureTypeHandler(
      IHttpConnectionFactoryFactory connectionFactoryExtension, ICadenzaPreferences preferences) {
    Ensure.ensureArgumentNotNull(connectionFactoryExtension);
    this.connectionFactoryExtension = connectionFactoryExtension;
    this.preferences = preferences;
  }

  /**
   * The parent component is ignored, so interactive creation is the same as headless creation.
   */
  @Override
  public ITheme[] createFeatureTypeMapLayer(Component parentComponent,
      IFeatureTypeProvider<WebMapFeatureType> featureTypeProvider, IThemeModel model,
      DataSourceCategory category) {
    return createFeatureTypeMapLayerHeadless(featureTypeProvider, model, category);
  }

  @Override
  public ITheme[] createFeatureTypeMapLayerHeadless(
      IFeatureTypeProvider<WebMapFeatureType> featureTypeProvider, IThemeModel model,
      DataSourceCategory category) {
    WebMapFeatureType webMapFeatureType = featureTypeProvider.getRequiredFeatureType();
    // Preferences may be null here; they are passed to the strategy unchanged.
    IMapLayer mapLayer = webMapFeatureType.getLayerCreationStrategy().createMapLayer(
        connectionFactoryExtension, preferences);
    LayerTheme theme = new LayerTheme(mapLayer);
    model.addTheme(theme);
    return new ITheme[] { theme };
  }

}
