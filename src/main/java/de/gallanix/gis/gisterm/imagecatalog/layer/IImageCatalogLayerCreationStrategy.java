/*
 * Describes how an image catalog layer is set up: initialize builds the catalog with the given
 * image reader, reporting progress and honouring cancellation, after which getCatalog returns it;
 * the other getters supply the layer name, initial scale range and the path saved for the layer.
 */
package de.gallanix.gis.gisterm.imagecatalog.layer;

import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.gis.gisterm.imagecatalog.IImageCatalog;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import java.io.IOException;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;

public interface IImageCatalogLayerCreationStrategy {

  public void initialize(
      IProgressMonitor monitor, ICancelable cancelable, IImageRepresentationReader imageReader)
      throws IOException, DisyIOException, InterruptedException;

  public IImageCatalog getCatalog() throws IOException, DisyIOException;

  public double getInitialMinScale();

  public double getInitialMaxScale();

  public String getLayerName();

  public UnresolvedPath getUnresolvedPath();

}
