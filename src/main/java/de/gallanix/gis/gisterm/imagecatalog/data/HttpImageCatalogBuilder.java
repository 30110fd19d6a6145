/*
 * Produces a catalog holding exactly one tile for an image at a URL. createFromUrl builds the tile
 * at once through the image reader, so read and world-file errors surface there. createCatalog
 * only wraps that same tile in a new catalog on each call and uses neither the monitor nor the
 * cancelable.
 */
package de.gallanix.gis.gisterm.imagecatalog.data;

import de.gallanix.gis.gisterm.image.DirectWorldImageTile;
import de.gallanix.gis.gisterm.image.IWorldImageTile;
import de.gallanix.gis.gisterm.image.WorldFileFormatException;
import de.gallanix.gis.gisterm.imagecatalog.IImageCatalog;
import de.gallanix.gis.gisterm.imagecatalog.ImageCatalog;
import de.gallanix.gis.gisterm.imagecatalog.layer.IImageCatalogBuilder;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import java.io.IOException;
import java.net.URL;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;

public class HttpImageCatalogBuilder implements IImageCatalogBuilder {
  
  private final IWorldImageTile tile;

	public static HttpImageCatalogBuilder createFromUrl(URL url, IImageRepresentationReader imageReader) throws WorldFileFormatException, IOException {
		final DirectWorldImageTile tile = DirectWorldImageTile.createFor(imageReader, url);
	  return new HttpImageCatalogBuilder(tile);
	}

	/**
	 * Private, so instances come only from createFromUrl with a tile already built.
	 */
	private HttpImageCatalogBuilder(DirectWorldImageTile tile) {
		Ensure.ensureArgumentNotNull(tile);
		this.tile = tile;
	}
	
  @Override
  public IImageCatalog createCatalog(IProgressMonitor monitor, ICancelable cancelable) {
    return new ImageCatalog(new IWorldImageTile[]{tile});
  }
	
}
