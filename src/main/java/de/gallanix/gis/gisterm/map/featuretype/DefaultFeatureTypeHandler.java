/*
 * Turns a feature type into themes of a theme model. When the feature type's geometry metadata
 * reports a GIS file type, the backing file is opened through the platform's GIS file open
 * handler, which receives the parent component for any dialogs; otherwise a query-based raster or
 * feature layer is built and added to the model inside a single LayerTheme. The headless variant
 * supports only the query-based path.
 */
package de.gallanix.gis.gisterm.map.featuretype;

import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.file.GisFileType;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeExtension;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.gis.gisterm.file.open.IMapModelThemeAddContext;
import de.gallanix.gis.gisterm.file.open.context.GisFileOpenContext;
import de.gallanix.gis.gisterm.file.open.context.LayerMetaDataHints;
import de.gallanix.gis.gisterm.file.open.handler.GisTermProGisFileOpener;
import de.gallanix.gis.gisterm.file.open.handler.IGisFileOpenHandler;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;

import gis.gisterm.management.GisQuery;
import gis.gisterm.management.IFeatureTypeProvider;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.LegendLayer;
import gis.gisterm.map.RasterLayer;
import gis.gisterm.map.layer.IMapLayer;
import gis.gistermserver.abstraction.FeatureType;
import gis.services.mml.actions.SingleThemeModelThemeProcessor;
import gis.spatialadapter.adapters.jdbcrips.geometry.file.FileGeometryAttributeMetaData;

import java.awt.Component;
import java.io.File;

import net.gallanix.commons.core.util.Ensure;

/**
 * Default handler for adding different feature types to a {@link IThemeModel}
 */
public class DefaultFeatureTypeHandler implements IFeatureTypeHandler<FeatureType> {

  /**
   * Platform extensions, used to find the GIS file type provider when a file-based feature type is
   * opened.
   */
  private final IExtensionProvider<IPlatformExtension> extensionPoints;
  /**
   * Passed through to the file opener when a file-based feature type is opened.
   */
  private final IMapModelThemeAddContext mapModelThemeAddContext;

  public DefaultFeatureTypeHandler(
      IExtensionProvider<IPlatformExtension> extensionPoints,
      IMapModelThemeAddContext mapModelThemeAddContext) {
    Ensure.ensureArgumentNotNull(extensionPoints);
    Ensure.ensureArgumentNotNull(mapModelThemeAddContext);
    this.extensionPoints = extensionPoints;
    this.mapModelThemeAddContext = mapModelThemeAddContext;
  }

  @Override
  public ITheme[] createFeatureTypeMapLayer(
      Component parentComponent,
      IFeatureTypeProvider<FeatureType> featureTypeProvider,
      IThemeModel themeModel,
      DataSourceCategory category) {
    // The file type is resolved through the provider of the feature type's owning schema; a
    // non-null result marks the feature type as backed by a file.
    FeatureType featureType = featureTypeProvider.getRequiredFeatureType();
    GisFileType gisFileType = featureType.getGeometryAttributeMetaData().getGisFileType(
        featureType.getOwnerSchema().getGisFileTypeProvider());
    if (gisFileType != null) {
      return loadGisFileMapLayer(parentComponent, featureType, themeModel);
    }
    else {
      return createAndAddDefaultFeatureTypeMapLayer(featureTypeProvider, themeModel, category);
    }
  }

  @Override
  public ITheme[] createFeatureTypeMapLayerHeadless(
      IFeatureTypeProvider<FeatureType> featureTypeProvider,
      IThemeModel themeModel,
      DataSourceCategory category) {
    FeatureType featureType = featureTypeProvider.getRequiredFeatureType();
    GisFileType gisFileType = featureType.getGeometryAttributeMetaData().getGisFileType(
        featureType.getOwnerSchema().getGisFileTypeProvider());
    if (gisFileType != null) {
      // File-based feature types are only opened through the interactive variant; headless calls
      // for them fail at once.
      throw new UnsupportedOperationException(
          "Loading gis file based featuretype themes is not yet implemented");
    }
    else {
      return createAndAddDefaultFeatureTypeMapLayer(featureTypeProvider, themeModel, category);
    }
  }

  /**
   * Adds at most one theme: when no layer is built the model is unchanged and an empty array is
   * returned, otherwise the new LayerTheme is both added and returned.
   */
  public static ITheme[] createAndAddDefaultFeatureTypeMapLayer(
      IFeatureTypeProvider featureTypeProvider,
      IThemeModel themeModel,
      DataSourceCategory category) {
    IMapLayer mapLayer = createFeatureTypeMapLayer(featureTypeProvider, category);
    if (mapLayer == null) {
      return new ITheme[0];
    }
    LayerTheme layerTheme = new LayerTheme(mapLayer);
    themeModel.addTheme(layerTheme);
    return new ITheme[]{ layerTheme };
  }

  private static IMapLayer createFeatureTypeMapLayer(IFeatureTypeProvider featureTypeProvider,
                                                     DataSourceCategory category) {
    GisQuery gisQuery = new GisQuery(featureTypeProvider);
    FeatureType featureType = gisQuery.getFeatureType();
    gisQuery.setCategory(category);

    LegendLayer mapLayer;
    // Raster geometry gets a RasterLayer whose query sits on its raster data provider, with the
    // default output formats set; every other geometry type becomes a FeatureLayer holding the
    // query directly.
    if (featureType.getOverallGeometryType() == GeometryType.RASTER) {
      RasterLayer rasterLayer = new RasterLayer();
      rasterLayer.setGetMapOutputFormatsToRasterLayerDefault();
      rasterLayer.getRasterLayerDataProvider().setQuery(gisQuery);
      mapLayer = rasterLayer;
    }
    else {
      FeatureLayer featureLayer = new FeatureLayer();
      featureLayer.setQuery(gisQuery);
      mapLayer = featureLayer;
    }
    // The remaining setup applies to either layer through their common LegendLayer type.
    mapLayer.adaptFeatureType(featureType);
    mapLayer.getDataProvider().setActiveQueryMode(true);
    mapLayer.setName(gisQuery.getName());
    return mapLayer;
  }

  private ITheme[] loadGisFileMapLayer(
      Component parentComponent,
      FeatureType featureType,
      IThemeModel themeModel) {
    // The cast holds only for file-based metadata, which is why this path is reached only after a
    // GIS file type was found.
    FileGeometryAttributeMetaData geometryAttributeMetaData = (FileGeometryAttributeMetaData) featureType
        .getGeometryAttributeMetaData();
    LayerMetaDataHints layerMetaDataHints = new LayerMetaDataHints(featureType.getDisplayName(),
        geometryAttributeMetaData.getScaleRange());
    // Opened themes reach the target theme model through this processor, while the hints supply
    // the feature type's display name and scale range.
    SingleThemeModelThemeProcessor themeProcessor = new SingleThemeModelThemeProcessor(themeModel);
    GisFileOpenContext openContext = new GisFileOpenContext(layerMetaDataHints, themeProcessor);
    IGisFileTypeExtension extension = extensionPoints
        .getRequiredExtension(IGisFileTypeExtension.class);
    IGisFileTypeProvider gisFileTypes = extension.getGisFileTypeProvider();
    File file = geometryAttributeMetaData.getFile();
    // The file type is looked up again, this time by file through the platform extension's
    // provider, which can differ from the schema's provider used earlier; no match is an error.
    GisFileType gisFileType = gisFileTypes.getFileType(file);
    if (gisFileType == null) {
      throw new IllegalArgumentException("No gis file type found for file " + file);
    }
    IGisFileOpenHandler openHandler = gisFileTypes.getOpenHandler(gisFileType);
    // Returns whatever themes the opener produced for the file.
    return GisTermProGisFileOpener.performOpen(parentComponent, openHandler, file, openContext,
        mapModelThemeAddContext);
  }
}
