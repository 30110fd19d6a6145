/*
 * Loads raster images from an image catalog. Each request resets the layer contents and dispatches
 * an image catalog executable built from the reader, the catalog query and creation properties
 * tied to the render context and raster manager. When that executable finishes, its images replace
 * the held image list and a contents-changed event fires. The raster manager calls
 * restartAllQueries when raster options change, which cancels running queries and re-runs the last
 * request.
 */
package gis.gisterm.map.layer.datasource;

import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.image.IImageCreationProperties;
import de.gallanix.gis.gisterm.imagecatalog.CatalogImageCreationProperties;
import de.gallanix.gis.gisterm.imagecatalog.IImageCatalogQuery;
import de.gallanix.gis.gisterm.imagecatalog.ImageCatalogQuery;
import de.gallanix.gis.gisterm.imagecatalog.ImageCatalogQueryExecutable;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.layer.datasource.query.IQueryExecutable;
import gis.gisterm.map.layer.datasource.query.QueryExecutionStatisticsBuilder;
import gis.gisterm.map.layer.datasource.request.ILayerDataRequestStatisticsCollector;
import gis.gisterm.map.layer.datasource.request.NullLayerDataRequestStatisticsCollector;
import gis.gisterm.map.layer.datasource.restriction.IPrintDataLoadingRestriction;
import gis.gisterm.map.layer.datasource.restriction.RasterSizeRestrictedPrintDataLoadingRestriction;
import gis.gisterm.map.primitives.IWorldImage;

import java.util.ArrayList;

public class RasterCatalogLayerDataProvider
       extends QueryDataProvider
       implements IRasterLoader {

  private final static Logger logger = Logging.getLogger(RasterCatalogLayerDataProvider.class);

  private final RasterManager rasterManager = new RasterManager(this);
  /**
   * Starts empty and is replaced as a whole by each finished query, never merged.
   */
  private Iterable<IWorldImage> images = new ArrayList<IWorldImage>();
  private final IImageRepresentationReader reader;

  public RasterCatalogLayerDataProvider(IImageRepresentationReader reader) {
    this.reader = reader;
  }
  
  @Override
  public String getType() {
    return "RasterCatalogLayerDataProvider";
  }

  @Override
  protected void executeRequestAsynchronously(
      ILayerDataRequest request, ILayerDataRequestStatisticsCollector statistic) {
    final IRenderContext renderContext = request.getRenderContext();
    fireLayerContentsResettedEvent();
    
    IImageCreationProperties properties = new CatalogImageCreationProperties(renderContext, rasterManager);
    final IImageRepresentationReader imageProvider = getImageReader();
    ImageCatalogQueryExecutable executable = new ImageCatalogQueryExecutable(
        imageProvider, 
        getImageCatalogQuery(),
        properties);
    
    QueryExecutionStatisticsBuilder statistics = statistic.createExecutionStatisticsBuilder();
    dispatch(executable, statistics);
  }

  protected IImageRepresentationReader getImageReader() {
    return reader;
  }

  /**
   * Requires the stored query to implement IImageCatalogQuery; any other query type fails here
   * with a ClassCastException.
   */
  private IImageCatalogQuery getImageCatalogQuery() {
    return (IImageCatalogQuery) getQuery();
  }

  @Override
  @Deprecated
  public void putQueryResult(IQueryExecutable query, FeatureProxySet featureSet) {
    // The feature set is ignored and the images come from the executable, so this call only works
    // for ImageCatalogQueryExecutable instances.
    ImageCatalogQueryExecutable executable = (ImageCatalogQueryExecutable) query;
    this.images = executable.getImages();
    fireLayerContentsChangedEvent();
  }

  public Iterable<IWorldImage> getImages() {
    return images;
  }

  @Override
  public void loadInitialData() {
    // An exception while initializing the catalog is logged and the extent stays as it was, so it
    // does not propagate to setQuery or storeQuery.
    try {
      ImageCatalogQuery initializedQuery = 
          getImageCatalogQuery().getInitializedImageCatalogQuery(getImageReader());
      setExtent(initializedQuery.getCatalog().getExtent());
    } catch (Exception e) {
      logger.error("Unable to initialize ImageCatalog", e);
    }
  }

  public RasterManager getRasterManager() {
    return rasterManager;
  }

  @Override
  public void restartAllQueries() {
    // Without a previous request there is nothing to repeat. Otherwise running queries are
    // cancelled first and the last request is re-run with a null statistics collector.
    if (getLastRequest() != null) {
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
