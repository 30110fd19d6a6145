/*
 * Puts a PostGIS feature type onto a map. It reports whether the geometry type is supported, and
 * when asked to add the type it builds a feature layer, wraps it in a layer theme and adds that
 * theme to the map's theme model.
 */
package de.gallanix.gis.postgis.pro;

import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.navigator.GeometryTypeUtilities;
import de.gallanix.gis.postgis.feature.PostGisFeatureType;
import de.gallanix.gis.postgis.layer.PostGisFeatureLayerFactory;
import de.gallanix.gisterm.pro.navigator.featureschema.AbstractFeatureTypeGisTermVisualizable;

import gis.gisterm.management.StaticFeatureTypeProvider;
import gis.gisterm.map.FeatureLayer;

import java.awt.Component;

public class PostGisTypeGistermVisualizable extends AbstractFeatureTypeGisTermVisualizable<PostGisFeatureType> {



  private final PostGisFeatureType featureType;

  public PostGisTypeGistermVisualizable(final PostGisFeatureType featureType, final DataSourceCategory category) {

    super(new StaticFeatureTypeProvider<PostGisFeatureType>(featureType), category);
    this.featureType = featureType;
  }

  @Override
  protected boolean isSupported() {
    // Returns false exactly when the navigator node shows the question-mark icon, since both use
    // the same check.
    return !GeometryTypeUtilities.isUnsupportedGeometryType(featureType.getGeometryType());
  }

  @Override
  protected ITheme[] performAddToMapModel(Component parentComponent, final IMapModel mapModel) {
    // A new layer is built on each call, so adding the same type twice gives two independent
    // themes.
    FeatureLayer layer = new PostGisFeatureLayerFactory(featureType).createFeatureLayer();

    final LayerTheme theme = new LayerTheme(layer);
    mapModel.getThemeModel().addTheme(theme);
    // Only the one theme just added is returned.
    return new ITheme[] { theme };
  }


}
