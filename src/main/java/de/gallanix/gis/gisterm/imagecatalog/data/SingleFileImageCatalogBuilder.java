/*
 * Wraps one georeferenced image file as an image catalog builder: the static factory reads the
 * file through the given reader into a single direct tile, and createCatalog returns a catalog
 * holding just that tile.
 */
package de.gallanix.gis.gisterm.imagecatalog.data;

import de.gallanix.gis.gisterm.image.DirectWorldImageTile;
import de.gallanix.gis.gisterm.image.IWorldImageTile;
import de.gallanix.gis.gisterm.image.WorldFileFormatException;
import de.gallanix.gis.gisterm.imagecatalog.IImageCatalog;
import de.gallanix.gis.gisterm.imagecatalog.ImageCatalog;
import de.gallanix.gis.gisterm.imagecatalog.layer.IImageCatalogBuilder;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import java.io.File;
import java.io.IOException;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;

public class SingleFileImageCatalogBuilder implements IImageCatalogBuilder {

  private final IWorldImageTile tile;

  public static SingleFileImageCatalogBuilder createFromFile(
      File file, IImageRepresentationReader imageReader) throws WorldFileFormatException,
      IOException {

    // The tile is created at factory time, so reading errors are thrown here, before createCatalog
    // can be called.
    DirectWorldImageTile tile = DirectWorldImageTile.createFor(imageReader, file);
    return new SingleFileImageCatalogBuilder(tile);
  }

  private SingleFileImageCatalogBuilder(IWorldImageTile tile) {
    Ensure.ensureArgumentNotNull(tile);
    this.tile = tile;
  }

  @Override
  public IImageCatalog createCatalog(IProgressMonitor monitor, ICancelable cancelable) {
    // The monitor and cancelable are ignored; each call builds a new one-element catalog around
    // the same tile.
    return new ImageCatalog(new IWorldImageTile[]{tile});
  }

}
