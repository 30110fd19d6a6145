/*
 * Receives dbf records one at a time from the dbf reader and turns each into a tile that holds the
 * absolute dbf path for resolving relative image paths. Because consume cannot throw checked
 * exceptions, format errors are wrapped in RuntimeException. Cancelation is wrapped in
 * InterruptedRuntimeException, which DbfImageCatalogBuilder unwraps.
 */
package de.gallanix.gis.gisterm.imagecatalog.data;

import de.gallanix.gis.gisterm.image.IWorldImageTile;
import de.gallanix.lib.tools.exception.InterruptedRuntimeException;

import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.DBConsumer;
import gis.shared.shapefile.DBEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.ProgressUtilities;
import net.gallanix.commons.core.util.Ensure;

public class ImageCatalogDbConsumer implements DBConsumer {

  private final List<DbfWorldImageTile> worldImageTiles = new ArrayList<DbfWorldImageTile>();
  private final IProgressMonitor progressMonitor;
  private final ICancelable cancelable;
  private final File dbfFile;

  public ImageCatalogDbConsumer(File dbfFile, IProgressMonitor monitor, ICancelable cancelable) {
    Ensure.ensureArgumentNotNull(monitor);
    Ensure.ensureArgumentNotNull(cancelable);
    this.progressMonitor = monitor;
    this.cancelable = cancelable;
    this.dbfFile = dbfFile;
  }

  public void consume(DBEntity entity) {
    try {
      // Checked before each record, so a cancel stops reading at the next record.
      ProgressUtilities.checkInterrupted(cancelable);
      this.worldImageTiles.add(new DbfWorldImageTile(entity, dbfFile.getAbsolutePath()));
      progressMonitor.worked(1);
    }
    catch (ArcShapeException exception) {
      // One bad record, such as a null or non-numeric bound, aborts the whole read.
      throw new RuntimeException(exception);
    }
    catch (InterruptedException e) {
      throw new InterruptedRuntimeException(e);
    }
  }

  public IWorldImageTile[] getTiles() {
    // Builds a new array on each call, in record order; the tile objects themselves are shared,
    // not copied.
    return worldImageTiles.toArray(new IWorldImageTile[worldImageTiles.size()]);
  }
}
