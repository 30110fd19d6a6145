/*
 * Feature type handler that turns a feature type into one layer theme added to the theme model.
 * Web map feature types go to a new DefaultWebMapFeatureTypeHandler built from the same factory
 * and preferences; any other feature type goes to the subclass's createFeatureTypeMapLayer, and
 * the layer it returns is wrapped in a LayerTheme. The interactive and headless entry points take
 * the same two paths, except that the interactive one passes its parent component on to the
 * default handler.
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
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.management.IFeatureTypeProvider;
import gis.gisterm.management.StaticFeatureTypeProvider;
import gis.gisterm.map.layer.IMapLayer;
import gis.gistermserver.abstraction.FeatureType;

import java.awt.Component;
import java.io.IOException;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractWebMapFeatureTypeHandler implements IFeatureTypeHandler<FeatureType> {

  private final IHttpConnectionFactoryFactory connectionFactoryExtension;
  private final ICadenzaPreferences preferences;

  public AbstractWebMapFeatureTypeHandler(
      IHttpConnectionFactoryFactory connectionFactoryFactory, ICadenzaPreferences preferences) {
    Ensure.ensureArgumentNotNull(connectionFactoryFactory);
    this.connectionFactoryExtension = connectionFactoryFactory;
    // Preferences are not checked and may be null.
    this.preferences = preferences;
  }

  protected final IHttpConnectionFactoryFactory getConnectionFactoryFactory() {
    return connectionFactoryExtension;
  }

  protected ICadenzaPreferences getPreferences() {
    return preferences;
  }

  /**
   * Hook for feature types that are not web map feature types; it gets the original provider and
   * returns the layer that is then wrapped in a theme.
   */
  protected abstract IMapLayer createFeatureTypeMapLayer(IFeatureTypeProvider<FeatureType> featureTypeProvider)
      throws IOException, DisyIOException;

  @Override
  public final ITheme[] createFeatureTypeMapLayer(Component parentComponent,
      IFeatureTypeProvider<FeatureType> featureTypeProvider, IThemeModel model,
      DataSourceCategory category) throws IOException, DisyIOException {
    FeatureType featureType = featureTypeProvider.getRequiredFeatureType();
    if (featureType instanceof WebMapFeatureType) {
      // The feature type is wrapped again in a static provider of the narrower type because the
      // default handler accepts only WebMapFeatureType providers.
      IFeatureTypeProvider<WebMapFeatureType> webMapFeatureTypeProvider = new StaticFeatureTypeProvider<WebMapFeatureType>(
          (WebMapFeatureType) featureType);
      DefaultWebMapFeatureTypeHandler webMapFeatureTypeHandler = new DefaultWebMapFeatureTypeHandler(
          connectionFactoryExtension, preferences);
      return webMapFeatureTypeHandler.createFeatureTypeMapLayer(parentComponent,
          webMapFeatureTypeProvider, model, category);
    }
    IMapLayer mapLayer = createFeatureTypeMapLayer(featureTypeProvider);
    // Exactly one theme is created and added to the model before it is returned.
    final LayerTheme theme = new LayerTheme(mapLayer);
    model.addTheme(theme);
    return new ITheme[] { theme };
  }

  /**
   * Same two paths as the interactive method, without a parent component; a change to one path
   * should be made in both methods.
   */
  @Override
  public ITheme[] createFeatureTypeMapLayerHeadless(IFeatureTypeProvider<FeatureType> featureTypeProvider,
      IThemeModel model, DataSourceCategory category) throws IOException, DisyIOException {
    FeatureType featureType = featureTypeProvider.getRequiredFeatureType();
    if (featureType instanceof WebMapFeatureType) {
      IFeatureTypeProvider<WebMapFeatureType> webMapFeatureTypeProvider = new StaticFeatureTypeProvider<WebMapFeatureType>(
          (WebMapFeatureType) featureType);
      DefaultWebMapFeatureTypeHandler webMapFeatureTypeHandler = new DefaultWebMapFeatureTypeHandler(
          connectionFactoryExtension, preferences);
      return webMapFeatureTypeHandler.createFeatureTypeMapLayerHeadless(webMapFeatureTypeProvider, model, category);
    }
    IMapLayer mapLayer = createFeatureTypeMapLayer(featureTypeProvider);
    LayerTheme theme = new LayerTheme(mapLayer);
    model.addTheme(theme);
    return new ITheme[] { theme };
  }

}
