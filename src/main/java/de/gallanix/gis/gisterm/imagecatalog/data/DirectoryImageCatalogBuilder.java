/*
 * Builds an image catalog from the image files in a directory, optionally walking its subfolders
 * recursively. Each image file becomes a tile through the image reader. Files that fail are logged
 * and left out, so one bad image does not stop the catalog. Cancelation is checked before each
 * file, and progress is reported per directory.
 */
package de.gallanix.gis.gisterm.imagecatalog.data;

import de.gallanix.gis.gisterm.image.DirectWorldImageTile;
import de.gallanix.gis.gisterm.image.IWorldImageTile;
import de.gallanix.gis.gisterm.image.ImageFiltering;
import de.gallanix.gis.gisterm.imagecatalog.IImageCatalog;
import de.gallanix.gis.gisterm.imagecatalog.ImageCatalog;
import de.gallanix.gis.gisterm.imagecatalog.layer.IImageCatalogBuilder;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.ProgressUtilities;
import net.gallanix.commons.core.util.Ensure;

public class DirectoryImageCatalogBuilder implements IImageCatalogBuilder {

  private static final Logger logger = Logging.getLogger(DirectoryImageCatalogBuilder.class);
  /**
   * Matches on file names only; an entry that passes is not checked for being a regular file.
   */
  private static final FilenameFilter rasterFilter = new ImageFiltering.ImageFilenameFilter();
  private final File directory;
  private final IImageRepresentationReader imageReader;
  /**
   * False by default; set it before createCatalog to search subfolders.
   */
  private boolean isSearchInSubfolders;
  
  public DirectoryImageCatalogBuilder(File directory, IImageRepresentationReader imageReader) {
    // The directory must already exist when the builder is created.
    Ensure.ensureArgumentTrue("File must be a directory", directory.isDirectory());
    Ensure.ensureArgumentNotNull(imageReader);
    this.directory = directory;
    this.imageReader = imageReader;
    this.isSearchInSubfolders = false;
  }
  
  @Override
  public IImageCatalog createCatalog(IProgressMonitor monitor, ICancelable cancelable) throws InterruptedException {
    List<IWorldImageTile> worldImageTiles = searchWorldImageTiles(monitor, cancelable, directory); 
    return new ImageCatalog(worldImageTiles.toArray(new IWorldImageTile[worldImageTiles.size()]));
  }
  
  private List<IWorldImageTile> searchWorldImageTiles(IProgressMonitor monitor, ICancelable cancelable, File currentDirectory) throws InterruptedException {
    List<IWorldImageTile> worldImageTiles; 
    // The files are listed first, but they are processed only after all subfolders, so subfolder
    // tiles come first in the list.
    final String[] rasterFiles = currentDirectory.list(rasterFilter);
    if (isSearchInSubfolders) {
      worldImageTiles = searchWorldImageTilesInSubfolders(monitor, cancelable, currentDirectory);
    } else {
      worldImageTiles = new ArrayList<IWorldImageTile>();
    }
    // Null means this directory could not be listed; tiles already found in its subfolders are
    // still returned.
    if (rasterFiles == null) {
      return worldImageTiles;
    }
    
    // Called again for each directory visited, restarting the task with that directory's file
    // count.
    monitor.beginTask("Lese Geometriedaten der Rasterbilder", rasterFiles.length);
    for (int i = 0; i < rasterFiles.length; i++) {
      // Throws InterruptedException when canceled, which ends the whole search with no partial
      // catalog.
      ProgressUtilities.checkInterrupted(cancelable);
      final File rasterFile = new File(currentDirectory, rasterFiles[i]);
      monitor.subTask("Datei: " + rasterFile);
      final IWorldImageTile tile = createWorldImageTile(rasterFile);
      if (tile != null) {
        worldImageTiles.add(tile);
      }
      monitor.worked(1);
    }
    return worldImageTiles;
  }

  private List<IWorldImageTile> searchWorldImageTilesInSubfolders(IProgressMonitor monitor, ICancelable cancelable, File currentDirectory) throws InterruptedException {

      // Only direct subdirectories are listed; each is searched by searchWorldImageTiles, which
      // calls back here while the flag is set, giving a depth-first walk.
      File[] subFolders = currentDirectory.listFiles(new FileFilter() {

        @Override
        public boolean accept(File pathname) {
          return pathname.isDirectory();
        }
      });

      List<IWorldImageTile> worldImageTiles = new ArrayList<IWorldImageTile>();
      // listFiles returns null if the directory cannot be read
      if (subFolders == null) {
        return worldImageTiles;
      }
      for (int i = 0; i < subFolders.length; i++) {
        final File currSubDir = subFolders[i];
        final List<IWorldImageTile> tiles = searchWorldImageTiles(monitor, cancelable, currSubDir);
        worldImageTiles.addAll(tiles);
      }
      return worldImageTiles;
  }

  private IWorldImageTile createWorldImageTile(File rasterFile) {
    try {
      // Any Exception, runtime ones included, is logged and turned into null, which the caller
      // skips.
      return DirectWorldImageTile.createFor(imageReader, rasterFile);
    }
    catch (Exception e) {
      logger.warn("Error reading rasterFile '" + rasterFile + "': " + e.getMessage());
      return null;
    }
  }

  public void setSearchInSubfolders(boolean isSearchInSubfolders) {
    this.isSearchInSubfolders = isSearchInSubfolders;
  }
}
