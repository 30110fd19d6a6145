/*
 * Rewrites a shapefile in place under a conversion strategy. convert reads the header and builds
 * an export to a temporary set of files next to the original. It then streams every input entity
 * through ArcToExportConsumer into that export and lets the strategy append extra entries. Input
 * and export are both closed before the swap: the original .shp, .shx and .dbf are renamed to
 * backups and the temporary files take their names. If reading or writing throws, the method
 * leaves before the swap, so the original files keep their names.
 */
package de.gallanix.gis.shapefile.conversion;

import de.gallanix.cadenza.integration.dbase.export.tableresult.IStringAttributeValueMaxLengthProvider;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.gis.shapefile.IShapeFileConstants;
import de.gallanix.gis.shapefile.export.ShapefileExport;
import de.gallanix.gis.shapefile.input.ShapefileFileInput;
import de.gallanix.lib.attribute.ITableAttributeDescription;
import de.gallanix.lib.basics.net.UrlUtilities;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.shared.shapefile.ArcConsumer;
import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.ShapeFileHeaderData;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.io.IOUtilities;
import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.io.FileUtils;

public class ShapefileConverter {

  private final static Logger logger = Logging.getLogger(ShapefileConverter.class);

  private final String shapeFilePath;

  public ShapefileConverter(String shapeFilePath) {
    Ensure.ensureArgumentNotNull(shapeFilePath);
    this.shapeFilePath = shapeFilePath;
  }

  public void convert(final IShapeFileConversionStrategy strategy) throws ArcShapeException,
      DisyIOException {
    String baseFilePath = getBaseFilePath(shapeFilePath);
    // For a base path /data/roads, renameShapeFiles later expects the export's files at
    // /data/roads_gisterm_tmp plus each extension.
    String temporaryBaseFilePath = baseFilePath + "_gisterm_tmp"; //$NON-NLS-1$
    ShapefileFileInput input = null;
    try {
      input = new ShapefileFileInput(shapeFilePath);
      final ShapeFileHeaderData headerData = input.readHeader();
      ShapeType shapeType = headerData.getShapeType();
      ITableAttributeDescription[] attributes = strategy.convertColumnAttributes(headerData
          .getAttributeInfo()
          .toColumnAttributes());
      // The export asks this provider per attribute name, and each request goes to the strategy
      // together with the header's attribute info.
      IStringAttributeValueMaxLengthProvider maxLengthProvider = new IStringAttributeValueMaxLengthProvider() {

        public int getMaxStringLength(String attributeName) {
          return strategy.getMaxStringAttributeLength(headerData.getAttributeInfo(), attributeName);
        }
      };
      ShapefileExport export = null;
      try {
        export = new ShapefileExport(shapeType,
            temporaryBaseFilePath,
            attributes,
            maxLengthProvider);
        ArcConsumer consumer = new ArcToExportConsumer(export, strategy);
        input.readContent(consumer);
        // Runs only after readContent returns, so the additional entries follow all converted
        // input entries.
        strategy.writeAdditionalShapeEntries(shapeType, export);
      }
      catch (InterruptedException e) {
        // InterruptedException is treated as impossible here and turned into an unchecked error.
        throw new UnreachableCodeReachedException(e);
      }
      finally {
        // Closed in finally so the export is released even when reading fails, and always before
        // any renaming.
        IOUtilities.close(export);
      }
    }
    catch (IOException e) {
      throw new DisyIOException("Error accessing shapefile " + shapeFilePath, e); //$NON-NLS-1$
    }
    finally {
      IOUtilities.close(input);
    }
    try {
      // The first call moves /data/roads.shp to /data/roads.shp.bak, and likewise .shx and .dbf.
      // The second then moves /data/roads_gisterm_tmp.shp to /data/roads.shp, so the originals are
      // out of the way before the temporary files take their names.
      renameShapeFiles(baseFilePath, baseFilePath, ".bak"); //$NON-NLS-1$
      renameShapeFiles(temporaryBaseFilePath, baseFilePath, ""); //$NON-NLS-1$
    }
    catch (IOException e) {
      throw new DisyIOException("Error cleaning up shapefiles", e); //$NON-NLS-1$
    }
  }

  // FIXME this is obviously not transaction safe
  private void renameShapeFiles(String originalFilePath, String newFilePath, String postfix)
      throws IOException {
    // Only these three extensions are moved, and a .prj file is left in place.
    final String[] extensions = {IShapeFileConstants.EXTENSION_SHP,
        IShapeFileConstants.EXTENSION_SHX,
        IShapeFileConstants.EXTENSION_DBF};
    for (String extension : extensions) {
      File originalFile = new File(originalFilePath + extension).getAbsoluteFile();
      File newFile = new File(newFilePath + extension + postfix).getAbsoluteFile();
      logger.debug("Renaming '"
          + originalFile.getAbsolutePath()
          + "' to '"
          + newFile.getAbsolutePath() //$NON-NLS-1$
          + "':"); //$NON-NLS-1$
      boolean exists = newFile.exists();
      logger.debug(" new file exists: " + exists); //$NON-NLS-1$
      // An existing target, such as a backup left by an earlier run, is deleted first so that
      // renameTo finds a free name.
      if (exists) {
        logger.debug(" -> deleting '" + newFile.getAbsolutePath() + "'"); //$NON-NLS-1$ //$NON-NLS-2$
        FileUtils.forceDelete(newFile);
      }
      // File.renameTo reports failure by returning false rather than by throwing, so the result is
      // checked.
      if (!originalFile.renameTo(newFile)) {
        throw new IOException("Error renaming file '"
            + originalFile.getAbsolutePath()
            + "' to '"
            + newFile.getAbsolutePath() //$NON-NLS-1$
            + "'"); //$NON-NLS-1$
      }
    }
  }

  private static String getBaseFilePath(String shapeFilePath) {
    URL baseUrl;
    try {
      baseUrl = new URL(shapeFilePath);
    }
    catch (MalformedURLException e) {
      // A string that is not a valid URL ends in an unchecked RuntimeException wrapping the
      // MalformedURLException.
      throw new RuntimeException(e);
    }
    if (!UrlUtilities.isFileUrl(baseUrl)) {
      return null;
    }
    // For a file URL such as file:/data/roads, the result is the path without its protocol.
    return UrlUtilities.getPathWithoutProtocol(baseUrl);
  }

}
