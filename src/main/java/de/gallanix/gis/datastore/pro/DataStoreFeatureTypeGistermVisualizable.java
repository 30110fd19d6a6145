/*
 * Adds a data store feature type to a map model as a single layer theme and reports whether its
 * geometry type can be shown.
 */
package de.gallanix.gis.datastore.pro;

import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.gis.datastore.feature.DataStoreFeatureType;
import de.gallanix.gis.datastore.layer.DataStoreFeatureLayerFactory;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.navigator.GeometryTypeUtilities;
import de.gallanix.gisterm.pro.navigator.featureschema.AbstractFeatureTypeGisTermVisualizable;

import gis.gisterm.management.StaticFeatureTypeProvider;
import gis.gisterm.map.FeatureLayer;

import java.awt.Component;

public class DataStoreFeatureTypeGistermVisualizable extends AbstractFeatureTypeGisTermVisualizable {
  private final DataStoreFeatureType featureType;

  public DataStoreFeatureTypeGistermVisualizable(DataStoreFeatureType featureType, DataSourceCategory category) {
    super(new StaticFeatureTypeProvider<DataStoreFeatureType>(featureType), category);
    this.featureType = featureType;
  }

  @Override
  public ITheme[] performAddToMapModel(Component parentComponent, IMapModel mapModel) {
    // A new layer is built on every call, so adding the same type twice yields two independent
    // themes.
    final FeatureLayer featureLayer = new DataStoreFeatureLayerFactory(featureType)
        .createFeatureLayer();
    LayerTheme theme = new LayerTheme(featureLayer);
    mapModel.getThemeModel().addTheme(theme);
    // The returned array holds only the theme that was just added to the model.
    return new ITheme[] { theme };
  }

  @Override
  protected boolean isSupported() {
    // Returns false only for geometry types that GeometryTypeUtilities marks as unsupported.
    return !GeometryTypeUtilities.isUnsupportedGeometryType(featureType.getGeometryType());
  }
}
