/*
 * Registers as a GisTerm service with no setup or teardown work and offers two deprecated static
 * helpers that turn an image catalog file into a raster catalog layer. One builds the layer
 * through the factory without progress monitoring. The other runs the factory's file query against
 * the theme model of the given view's map model. It passes the file, its absolute path as an
 * unresolved path and a direct-reading representation reader.
 */
package gis.services.imagecatalog;

import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.gis.gisterm.imagecatalog.ImageCatalogFactory;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.tools.imaging.provider.DirectReadingImageRepresentationReader;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.GisTerm;
import gis.gisterm.GisTermService;
import gis.gisterm.map.IGisView;
import gis.gisterm.map.RasterCatalogLayer;

import java.io.File;
import java.io.IOException;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.progress.NonCancelable;
import net.gallanix.commons.core.progress.NullProgressMonitor;

/**
 * This service layer allows mainly to create image catalog layers.
 */
public class ImageCatalogService implements GisTermService {

  @Override
  public String getServiceName() {
    // The fully qualified class name is the service name, so moving or renaming the class changes
    // it.
    return ImageCatalogService.class.getName();
  }

  @Override
  public void initService(final GisTerm context) {
    // nothing to do currently.
  }

  @Override
  public void destroyService() {
    // nothing to do currently
  }

  @Deprecated
  public static RasterCatalogLayer createImageCatalogLayer(final File catalogFile)
      throws IOException,
        DisyIOException {
    return ImageCatalogFactory.createUnmonitoredImageCatalogLayer(catalogFile);
  }

  @Deprecated
  public static RasterCatalogLayer addImageCatalogLayer(final IGisView view, final File catalogFile)
      throws IOException,
        DisyIOException {
    // The catalog file's absolute path is wrapped as an unresolved path and passed to the query
    // together with the file itself.
    final UnresolvedPath unresolvedCatalogPath = new UnresolvedPath(catalogFile.getAbsolutePath());
    final IImageRepresentationReader representationReader = new DirectReadingImageRepresentationReader();
    try {
      // Progress goes to a null monitor and the cancel handle is non-cancelable, which is why an
      // InterruptedException is treated as unreachable below.
      return ImageCatalogFactory.handleFileQueryFor(new NullProgressMonitor(), NonCancelable
          .getInstance(), view.getMapModel().getThemeModel(), catalogFile, unresolvedCatalogPath,
          null, representationReader);
    } catch (InterruptedException e) {
      // can't happen here, the query is not cancelable
      throw new UnreachableCodeReachedException();
    }
  }

}
