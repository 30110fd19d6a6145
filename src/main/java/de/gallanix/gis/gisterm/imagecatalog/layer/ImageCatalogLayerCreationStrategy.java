/*
 * Default layer creation strategy that delegates name, scales and save path to a properties object
 * and builds the catalog from its image path. initialize asks CatalogBuilderFactory for a builder
 * matching that path and reader, then runs it with the monitor and cancelable, storing the result
 * for getCatalog.
 */
package de.gallanix.gis.gisterm.imagecatalog.layer;

import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.gis.gisterm.imagecatalog.IImageCatalog;
import de.gallanix.gis.gisterm.imagecatalog.data.CatalogBuilderFactory;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import java.io.IOException;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;

public class ImageCatalogLayerCreationStrategy implements IImageCatalogLayerCreationStrategy {

  private final IImageCatalogProperties properties;
  /**
   * Null until initialize completes; each later successful call replaces it.
   */
  private IImageCatalog catalog;

  public ImageCatalogLayerCreationStrategy(IImageCatalogProperties properties) {
    Ensure.ensureArgumentNotNull(properties);
    this.properties = properties;
  }

  @Override
  public String getLayerName() {
    return properties.getCatalogName();
  }

  @Override
  public double getInitialMaxScale() {
    return properties.getInitialMaxScale();
  }

  @Override
  public double getInitialMinScale() {
    return properties.getInitialMinScale();
  }

  @Override
  public UnresolvedPath getUnresolvedPath() {
    return properties.getMmlSaveString();
  }

  protected String getAbsoluteImagePath() {
    return properties.getAbsoluteImagePath();
  }

  @Override
  public IImageCatalog getCatalog() {
    // Returns null if initialize has not run or threw before the assignment.
    return catalog;
  }

  @Override
  public void initialize(
      IProgressMonitor monitor, ICancelable cancelable, IImageRepresentationReader imageReader)
      throws IOException, DisyIOException, InterruptedException {
    // The builder is chosen from the image path and reader; if building throws, the previous
    // catalog stays in place.
    IImageCatalogBuilder builder =
        CatalogBuilderFactory.createBuilder(getAbsoluteImagePath(), imageReader);
    catalog = builder.createCatalog(monitor, cancelable);
  }

}
