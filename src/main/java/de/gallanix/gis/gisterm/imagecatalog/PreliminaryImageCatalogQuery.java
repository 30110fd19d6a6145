/*
 * Wraps a GIS resource as a file query and puts off building the real image catalog query until a
 * caller supplies an image reader. The first call to getInitializedImageCatalogQuery takes the
 * resource's complete resolved path and reads it again through the module's URL resource registry.
 * It wraps the result as a raster catalog file, has the factory build the query, and caches that
 * query. The result listener is kept in step both ways: a freshly built query gets the current
 * listener, and a listener set later is passed on to a query already built.
 */
package de.gallanix.gis.gisterm.imagecatalog;

import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.gis.gisterm.resources.IGisResource;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.GIStermModule;
import gis.gisterm.management.FileQuery;
import gis.gisterm.management.QueryResultListener;
import gis.gisterm.map.layer.datasource.description.ILayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.description.LayerDataSourceDescription;
import gis.gisterm.urlres.RasterCatalogFile;

import java.io.IOException;
import java.util.Properties;

import net.gallanix.commons.core.util.Ensure;

/**
 * A Query that has already a {@link IGisResource}, but not yet the {@link ImageCatalogQuery} for it. 
 * It will create an ImageCatalogQuery later, when this is requested. 
 */
public class PreliminaryImageCatalogQuery extends FileQuery implements IImageCatalogQuery {

  /**
   * Null until the first successful call to getInitializedImageCatalogQuery; afterwards it is
   * returned as is, so an image reader passed on later calls is not used.
   */
  private ImageCatalogQuery initializedImageCatalogQuery;
  private final IGisResource resource;
  
  public PreliminaryImageCatalogQuery(IGisResource resource) {
    Ensure.ensureArgumentNotNull(resource);
    this.resource = resource;
  }
  
  @Override
  public final UnresolvedPath getUnresolvedPath() {
    return resource.getUnresolvedResourcePath();
  }

  @Override
  public String getFilePath() {
    return resource.getUnextendedUrlString();
  }

  @Override
  public Properties getProperties() {
    // Returns null rather than an empty Properties object, so callers must allow for null.
    return null;
  }
  
  private ImageCatalogQuery createQueryFromMmlUrlString(final UnresolvedPath unresolvedPath, String mmlUrlString, final IImageRepresentationReader imageReader) throws IOException, DisyIOException {
    // The resource is looked up again through the module's root registry, with the unresolved path
    // as context and an empty third argument; GIStermModule.getInstance() must return a module
    // here.
    final IGisResource resource = GIStermModule.getInstance().getModuleObject().getRegistries().getUrlResourceRootRegistry().readGisResource(unresolvedPath, mmlUrlString, "");
    RasterCatalogFile catalogFile = new RasterCatalogFile(resource);
    return ImageCatalogFactory.createQuery(catalogFile, imageReader);
  }

  @Override
  public ImageCatalogQuery getInitializedImageCatalogQuery(final IImageRepresentationReader imageReader) throws IOException, DisyIOException {
    // Only the first call builds the query; if building throws, the field stays null and the next
    // call tries again.
    if (initializedImageCatalogQuery == null) {
      final String urlString = resource.getResolvedCompletePath();
      initializedImageCatalogQuery = createQueryFromMmlUrlString(resource.getUnresolvedResourcePath(), urlString, imageReader);
      // The new query gets the listener already set on this wrapper, so results reach the same
      // listener.
      initializedImageCatalogQuery.setQueryResultListener(getQueryResultListener());
    }
    return initializedImageCatalogQuery;
  }
  
  @Override
  public void setQueryResultListener(QueryResultListener listener) {
    super.setQueryResultListener(listener);
    // Before the query exists there is nothing to forward; the listener is picked up when the
    // query is built.
    if (initializedImageCatalogQuery != null) {
      initializedImageCatalogQuery.setQueryResultListener(getQueryResultListener());
    }
  }

  @Override
  public ILayerDataSourceDescription getDataSourceDescription() {
    return new LayerDataSourceDescription("PreliminaryImageCatalog");
  }
}
