package de.gallanix.gis.gisterm.map.featuretype;

import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.management.IFeatureTypeProvider;
import gis.gistermserver.abstraction.featureschema.IFeatureType;

import java.awt.Component;
import java.io.IOException;

/**
 * Handler for adding different feature types to a {@link IThemeModel}
 */
public interface IFeatureTypeHandler<T extends IFeatureType> {

  /**
   * Adds the given {@link IFeatureTypeProvider} to the given {@link IThemeModel}. This might
   * involve a loading dialog, therefore the implementor gets the parentComponent to show any modal
   * dialogs
   */
  ITheme[] createFeatureTypeMapLayer(Component parentComponent,
      IFeatureTypeProvider<T> featureTypeProvider,
      IThemeModel themeModel,
      DataSourceCategory category) throws IOException, DisyIOException;

  /**
   * Same as
   * {@link #createFeatureTypeMapLayer(Component, IFeatureTypeProvider, IThemeModel, DataSourceCategory)}
   * without any user interactions.
   */
  ITheme[] createFeatureTypeMapLayerHeadless(IFeatureTypeProvider<T> featureTypeProvider,
      IThemeModel themeModel,
      DataSourceCategory category) throws IOException, DisyIOException;
}
