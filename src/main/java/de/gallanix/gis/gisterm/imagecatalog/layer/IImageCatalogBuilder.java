/*
 * Produces an image catalog with progress reporting and a cancel check; building may fail on I/O
 * or be interrupted.
 */
package de.gallanix.gis.gisterm.imagecatalog.layer;

import de.gallanix.gis.gisterm.imagecatalog.IImageCatalog;
import de.gallanix.lib.io.DisyIOException;

import java.io.IOException;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;

public interface IImageCatalogBuilder {

  public IImageCatalog createCatalog(IProgressMonitor canceler, ICancelable cancelable)
      throws IOException, DisyIOException, InterruptedException;

}
