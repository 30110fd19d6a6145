/*
 * Loads raster tiles through a GIS query and keeps them in a raster image set for the layer.
 * Outside active query mode the stored query is sent only while a new dispatch is pending. In
 * active query mode the nearest pyramid plane for the render scale decides between two paths:
 * request only the parts of the view not covered by held tiles, or request the whole view again.
 * Each result is unpacked geometry by geometry into world images after the raster manager applies
 * its options, and tiles outside the current view are dropped first.
 */
package gis.gisterm.map.layer.datasource;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.basic.PyramidPlane;
import de.gallanix.gis.core.geometry.basic.Raster;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.DefaultRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.util.RasterWorldBoxFactory;
import de.gallanix.gis.gisterm.image.IWorldImageLocation;
import de.gallanix.gis.gisterm.image.IWorldImageRepresentation;
import de.gallanix.gis.gisterm.image.WorldImageRepresentation;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;
import de.gallanix.gis.gisterm.map.layer.raster.RasterImageSet;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.tools.imaging.IImageRepresentation;
import de.gallanix.tools.imaging.Imaging;

import gis.gisterm.gcore.WorldBox;
import gis.gisterm.management.GisQuery;
import gis.gisterm.management.IQueryContext;
import gis.gisterm.management.Query;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.layer.datasource.query.IQueryExecutable;
import gis.gisterm.map.layer.datasource.query.IQueryExecutionStatisticsBuilder;
import gis.gisterm.map.layer.datasource.query.QueryExecutionStatisticsBuilder;
import gis.gisterm.map.layer.datasource.request.ILayerDataRequestStatisticsCollector;
import gis.gisterm.map.layer.datasource.request.NullLayerDataRequestStatisticsCollector;
import gis.gisterm.map.layer.datasource.restriction.IPrintDataLoadingRestriction;
import gis.gisterm.map.layer.datasource.restriction.RasterSizeRestrictedPrintDataLoadingRestriction;
import gis.gisterm.map.layer.datasource.vector.NullVectorDataTransformer;
import gis.gisterm.map.layer.datasource.vector.TransformationFailedException;
import gis.gisterm.map.primitives.IWorldImage;
import gis.gisterm.map.primitives.WorldImage;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.RasterAttributeMetaData;
import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;

import java.io.IOException;
import java.util.Enumeration;

import net.gallanix.commons.core.util.Ensure;

/**
 * RasterLayerDataProvider loads a raster dataset with a filter and with the scale from the
 * BoundingBox into the layer.
 */
public final class RasterLayerDataProvider extends GisQueryDataProvider implements
                               IRasterLoader {
  private final static Logger logger = Logging.getLogger(RasterLayerDataProvider.class);

  /**
   * Pyramid plane used for the last active-mode request; it is null until the first one, which
   * makes that first request take the uncovered-boxes path.
   */
  private PyramidPlane pyramidPlane = null;
  private final RasterImageSet rasterImageSet = new RasterImageSet();
  private final RasterManager rasterManager = new RasterManager(this);

  @Override
  public String getType() {
    return "RasterLayerDataProvider";
  }

  @Override
  protected void executeRequestAsynchronously(
      ILayerDataRequest request, 
      ILayerDataRequestStatisticsCollector statisticsCollector) {
    final IRenderContext renderContext = request.getRenderContext();
    final GisQuery query = (GisQuery) getQuery();
    // Outside active query mode the stored query is sent only while a new dispatch is pending,
    // that is after setQuery or reload and before a query finishes. The null world box is passed
    // through to the sub-context unchanged.
    if (!isActiveQueryMode() && isDispatchNewQuery()) {
      final QueryExecutionStatisticsBuilder statisticsBuilder = 
          statisticsCollector.createExecutionStatisticsBuilder();
      dispatchGisQuery(renderContext, query, null, statisticsBuilder);
    }
    else if (query != null && isActiveQueryMode()) { 
      PyramidPlane currentPlane = getActualPlane(renderContext.getLogicalScale());
      // With an unchanged plane the held tiles still match the scale, so only boxes of the view
      // they do not cover are queried, one query per box. When the plane changes, the else branch
      // queries the whole view instead.
      if (pyramidPlane == null || currentPlane.equals(pyramidPlane)) {
        FeatureType featureType = query.getFeatureType();
        Enumeration<IGeometryAttributeMetaData> geom = featureType.getAllGeometryAttributeMetaData();
        // After this loop pyramidPlane holds the nearest plane of the last raster attribute,
        // whereas getActualPlane uses the first; the two agree when the feature type has a single
        // raster attribute.
        while (geom.hasMoreElements()) {
          IGeometryAttributeMetaData geometryType = geom.nextElement();
          if (geometryType.getGeometryType() == GeometryType.RASTER) {
            RasterAttributeMetaData rasterAttributeMetaData = (RasterAttributeMetaData) geometryType;
            pyramidPlane = rasterAttributeMetaData.getNearestPyramidPlane(renderContext.getLogicalScale());
          }
        }
        IWorldBox[] queryWorldBoxes = RasterWorldBoxFactory.createUncoveredWorldBoxes(
            renderContext.getWorldBox(), getExistingWorldBoxes());
        for (int i = 0; i < queryWorldBoxes.length; i++) {
          QueryExecutionStatisticsBuilder statisticsBuilder = 
              statisticsCollector.createExecutionStatisticsBuilder();
          dispatchNewGisQuery(queryWorldBoxes[i], renderContext, statisticsBuilder);
        }
      }
      else {
        // Remembering the new plane makes the next request at the same scale take the
        // uncovered-boxes path.
        pyramidPlane = currentPlane;
        IWorldBox neuanfrage = renderContext.getWorldBox();
        QueryExecutionStatisticsBuilder statisticsBuilder = 
            statisticsCollector.createExecutionStatisticsBuilder();
        dispatchNewGisQuery(neuanfrage, renderContext, statisticsBuilder);
      }
    }
  }

  private void dispatchNewGisQuery(
      IWorldBox worldBox, IRenderContext context, IQueryExecutionStatisticsBuilder statisticsBuilder) {
    final GisQuery newQuery = new GisQuery();
    final GisQuery gisQuery = (GisQuery) getQuery();
    newQuery.setFeatureType(gisQuery.getFeatureTypeProvider());
    newQuery.setName(gisQuery.getName());
    newQuery.setQueryResultListener(this);
    dispatchGisQuery(context, gisQuery, worldBox, statisticsBuilder);
  }

  private final void dispatchGisQuery(
    IRenderContext context, GisQuery gisQuery, IWorldBox worldBox, IQueryExecutionStatisticsBuilder statisticsBuilder) {
    try {
      final IRenderContext subContext;
      // The sub-context copies dpi, display box, SRS and draft flag from the request's context but
      // swaps in the given world box. It is the only render context the executable receives
      // through the query context below.
      subContext = new DefaultRenderContext(
          worldBox, 
          context.getDpi(), 
          context.getDisplayBox(),
          context.getSrs(), 
          context.isDraft());

      final IQueryExecutable queryExecutable = gisQuery.createExecutable(
          new IQueryContext() {
            @Override
            public boolean isGeneralizedLoadEnabled() {
              return false;
            }
            @Override
            public IRenderContext getRenderContext() {
              return subContext;
            }
          },
          new NullVectorDataTransformer(),
          new IDataAfterGeoRequestUpdateable[0]);
      
      // A null executable means nothing is dispatched for this box, and the activity state is left
      // untouched.
      if (queryExecutable != null) {
        dispatch(queryExecutable, statisticsBuilder);
      }
    }
    catch (TransformationFailedException e) {
      /* Currently we do not need any transformation so this should never happen. */
      setFailed(e);
    }
  }

  /**
   * Returns the nearest pyramid plane of the first raster geometry attribute for the given scale;
   * a feature type without a raster attribute raises IllegalStateException.
   */
  private PyramidPlane getActualPlane(double scale) {
    Query query = getQuery();
    GisQuery gisQuery = (GisQuery) query;
    FeatureType featureType = gisQuery.getFeatureType();
    Enumeration<IGeometryAttributeMetaData> geom = featureType.getAllGeometryAttributeMetaData();
    while (geom.hasMoreElements()) {
      IGeometryAttributeMetaData geometryType = geom.nextElement();
      if (geometryType.getGeometryType() == GeometryType.RASTER) {
        RasterAttributeMetaData rasterAttributeMetaData = (RasterAttributeMetaData) geometryType;
        return rasterAttributeMetaData.getNearestPyramidPlane(scale);
      }
    }
    throw new IllegalStateException();
  }

  /**
   * Collects the extents of all held tiles for the uncovered-box calculation; any rotated tile
   * fails the ensure check.
   */
  private IWorldBox[] getExistingWorldBoxes() {
    final IWorldImage[] images = rasterImageSet.getImages();
    final IWorldBox[] worldBoxes = new IWorldBox[images.length];
    for (int i = 0; i < images.length; i++) {
      final IWorldImageLocation location = images[i].getLocation();
      Ensure.ensureFalse("rotated tiles not supported", location.isRotated());
      worldBoxes[i] = location.getExtent();
    }
    return worldBoxes;
  }

  @Override
  @Deprecated
  public void putQueryResult(IQueryExecutable q, FeatureProxySet featureProxySet) {
    logger.debug("putQueryResult");
    // A null result set leaves the held tiles unchanged and fires no event.
    if (featureProxySet == null) {
      return;
    }
    final FeatureProxySet newFeatureProxySet = featureProxySet;
    // Needs a last request to exist, because its render context decides which tiles are kept.
    extractWorldImages(newFeatureProxySet, getLastRequest().getRenderContext());
    fireLayerContentsChangedEvent();
  }

  private void extractWorldImages(FeatureProxySet featureProxySet, IRenderContext context) {
    // Tiles outside the current world box are dropped before new tiles are added, so the set and
    // the uncovered-box calculation only work with tiles of the current view.
    getRasterImageSet().removeImagesOutside(context.getWorldBox());
    for (int i = 0; i < featureProxySet.getFeatureProxyCount(); i++) {
      IFeatureProxy featureProxy = featureProxySet.getFeatureProxy(i);
      Geometry geometry = featureProxy.getGeometry();
      extractWorldImages(geometry, context);
    }
  }

  private void extractWorldImages(Geometry geometry, IRenderContext context) {
    // Collections are unwrapped recursively. Every leaf geometry must be a Raster, since the cast
    // sits outside the try. A failure to decode or transform one raster is logged and that tile is
    // skipped while the rest continue.
    if (geometry instanceof GeometryCollection) {
      GeometryCollection collection = (GeometryCollection) geometry;
      for (int index = 0; index < collection.getNumGeometries(); index++) {
        extractWorldImages(collection.getGeometryN(index), context);
      }
    }
    else {
      Raster raster = (Raster) geometry;
      try {
        IWorldImageRepresentation image = createImage(raster);
        rasterImageSet.add(new WorldImage(image.getImageRepresentation().getAsBufferedImage(), image
            .getLocation().getExtent()));
      }
      catch (Exception e) {
        logger.error(e);
      }
    }
  }

  /**
   * Decodes the raster's image bytes, applies the raster manager's colour table and transparency,
   * and places the result at the raster's envelope.
   */
  private IWorldImageRepresentation createImage(Raster raster) throws IOException {
    IImageRepresentation image = Imaging.getDefault().loadImage(raster.getImageData());
    image = rasterManager.applyRasterOptions(image);
    return new WorldImageRepresentation(image, new WorldBox(raster.getEnvelopeInternal()));
  }

  @Override
  public void loadInitialData() {
    // we do nothing because we don't know the extent
  }

  public final RasterImageSet getRasterImageSet() {
    return rasterImageSet;
  }

  public final RasterManager getRasterManager() {
    return rasterManager;
  }

  @Override
  public final void restartAllQueries() {
    if (getLastRequest() != null) {
      // The image set is cleared first, so getExistingWorldBoxes returns none and an active-mode
      // restart requests the whole view rather than only uncovered parts. The re-run uses a null
      // statistics collector.
      this.rasterImageSet.clear();
      cancelRunningQueries();
      executeRequestAsynchronously(
          getLastRequest(), new NullLayerDataRequestStatisticsCollector());
    }
  }

  @Override
  public IPrintDataLoadingRestriction getPrintDataLoadingRestriction() {
    return new RasterSizeRestrictedPrintDataLoadingRestriction(ImageResolution.HIGH);
  }
}
