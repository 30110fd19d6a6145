/*
 * Manages side copies of a shapefile's .shp, .shx and .dbf files. Each public method turns a file
 * URL string into a base path without extension, appends the temporary or transactional suffix,
 * and then acts on all three extensions. The intended order is to create a copy, let other code
 * write to it, and then either commit it over the original or delete it. A commit moves the
 * originals to a "_backup" name, renames the copy to the original name, and then deletes the
 * backup.
 */
package de.gallanix.gis.shapefile.conversion;

import de.gallanix.lib.basics.net.UrlUtilities;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class ShapefileConversionFilesHandler {

  private static final Logger logger = Logging
      .getInternalLogger(ShapefileConversionFilesHandler.class);
  /**
   * For example, base "/data/roads" becomes "/data/roads_gisterm_tmp", and with ".shp" appended,
   * "/data/roads_gisterm_tmp.shp".
   */
  public static final String TEMPORARY_SHAPEFILE_SUFFIX = "_gisterm_tmp"; //$NON-NLS-1$
  public static final String TRANSACTIONAL_SHAPEFILE_SUFFIX = "_gisterm_transaction"; //$NON-NLS-1$
  private static final String CLEAN_UP_SHAPEFILES_FAILED_ERROR_MESSAGE = "Error cleaning up shapefiles"; //$NON-NLS-1$
  private static final String[] SHAPEFILE_EXTENSIONS = {".shp", ".shx", ".dbf"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

  public static String getTemporaryShapeFilePath(String baseFilePath) {
    return baseFilePath + TEMPORARY_SHAPEFILE_SUFFIX;
  }

  public static String getTransactionalShapeFilePath(String baseFilePath) {
    return baseFilePath + TRANSACTIONAL_SHAPEFILE_SUFFIX;
  }

  /**
   * Both a malformed URL and a non-file URL become unchecked RuntimeExceptions, so callers
   * declaring IOException do not see them as IOException.
   */
  public static String getBaseFilePath(String shapeFilePathUrlString) {
    URL baseUrl;
    try {
      baseUrl = new URL(shapeFilePathUrlString);
    }
    catch (MalformedURLException e) {
      throw new RuntimeException(e);
    }
    if (!UrlUtilities.isFileUrl(baseUrl)) {
      throw new RuntimeException(shapeFilePathUrlString + " is not a file URL."); //$NON-NLS-1$
    }
    return UrlUtilities.getPathWithoutProtocol(baseUrl);
  }

  public static void createTemporaryShapefileCopy(String shapeFilePath) throws IOException {
    try {
      String baseFilePath = getBaseFilePath(shapeFilePath);
      String temporaryBaseFilePath = getTemporaryShapeFilePath(baseFilePath);
      copyShapeFiles(baseFilePath, temporaryBaseFilePath);
    }
    catch (IOException e) {
      // Only IOExceptions from copying are rewrapped here. The RuntimeExceptions from
      // getBaseFilePath pass through unchanged.
      throw new IOException(e);
    }
  }

  public static void createTransactionalShapefileCopy(String shapeFilePath) throws IOException {
    try {
      String baseFilePath = getBaseFilePath(shapeFilePath);
      String temporaryBaseFilePath = getTransactionalShapeFilePath(baseFilePath);
      copyShapeFiles(baseFilePath, temporaryBaseFilePath);
    }
    catch (IOException e) {
      throw new IOException(e);
    }
  }

  /**
   * Puts the temporary copy in place of the original files. Any IOException from the rename or the
   * backup deletion is wrapped with the generic cleanup message.
   */
  public static void commitTemporaryChanges(String shapeFilePath) throws IOException {
    try {
      String baseFilePath = getBaseFilePath(shapeFilePath);
      String temporaryBaseFilePath = getTemporaryShapeFilePath(baseFilePath);
      renameShapeFiles(baseFilePath, temporaryBaseFilePath);
    }
    catch (IOException e) {
      throw new IOException(CLEAN_UP_SHAPEFILES_FAILED_ERROR_MESSAGE, e);
    }
  }

  public static void commitTransactionalChanges(String shapeFilePath) throws IOException {
    try {
      String baseFilePath = getBaseFilePath(shapeFilePath);
      String temporaryBaseFilePath = getTransactionalShapeFilePath(baseFilePath);
      renameShapeFiles(baseFilePath, temporaryBaseFilePath);
    }
    catch (IOException e) {
      throw new IOException(CLEAN_UP_SHAPEFILES_FAILED_ERROR_MESSAGE, e);
    }
  }

  /**
   * Absent files are skipped, so calling this when no temporary copy exists does nothing.
   */
  public static void deleteTemporaryShapeFiles(String shapeFilePath) throws IOException {
    String baseFilePath = getBaseFilePath(shapeFilePath);
    String temporaryBaseFilePath = getTemporaryShapeFilePath(baseFilePath);
    deleteShapeFileFiles(temporaryBaseFilePath);
  }

  public static void deleteTransactionalShapeFiles(String shapeFilePath) throws IOException {
    String baseFilePath = getBaseFilePath(shapeFilePath);
    String transactionalBaseFilePath = getTransactionalShapeFilePath(baseFilePath);
    deleteShapeFileFiles(transactionalBaseFilePath);
  }

  private static void deleteShapeFileFiles(String baseFilePath) throws IOException {
    try {
      for (String extension : SHAPEFILE_EXTENSIONS) {
        // Only files that exist are deleted. A partial set of the three extensions is removed
        // without error.
        File file = new File(baseFilePath + extension).getAbsoluteFile();
        if (file.exists()) {
          logger.debug("Deleting '" + file.getAbsolutePath() + "'."); //$NON-NLS-1$ //$NON-NLS-2$
          FileUtilities.forceDelete(file);
        }
      }
    }
    catch (IOException e) {
      throw new IOException(CLEAN_UP_SHAPEFILES_FAILED_ERROR_MESSAGE, e);
    }
  }

  private static void renameShapeFiles(String baseFilePath, String temporaryBaseFilePath)
      throws IOException, IOException {
    // Moving the originals aside first frees their names, so the rename check does not see them as
    // files in the way.
    final String backupShapeFilePath = baseFilePath + "_backup"; //$NON-NLS-1$
    renameShapeFiles_internal(baseFilePath, backupShapeFilePath);
    // If this step fails, the originals stay under the "_backup" name and are not moved back.
    renameShapeFiles_internal(temporaryBaseFilePath, baseFilePath);
    // The backup is removed only after the copy has taken the original name.
    deleteShapeFileFiles(backupShapeFilePath);
  }

  private static void renameShapeFiles_internal(String originalFilePath, String newFilePath)
      throws IOException {
    // All three targets are checked before any rename starts. A rename that fails partway still
    // leaves the earlier extensions already renamed.
    assureNoShapeFilesPresent(newFilePath);
    for (String extension : SHAPEFILE_EXTENSIONS) {
      File originalFile = new File(originalFilePath + extension).getAbsoluteFile();
      File newFile = new File(newFilePath + extension).getAbsoluteFile();
      logger.debug("Renaming '" + originalFile.getAbsolutePath() + "' to '" //$NON-NLS-1$ //$NON-NLS-2$
          + newFile.getAbsolutePath() + "':"); //$NON-NLS-1$
      // renameTo returns false rather than throwing, for example when the source file does not
      // exist, so the failure is turned into an IOException here.
      if (!originalFile.renameTo(newFile)) {
        throw new IOException("Error renaming file '" + originalFile.getAbsolutePath() + "' to '" //$NON-NLS-1$ //$NON-NLS-2$
            + newFile.getAbsolutePath() + "'"); //$NON-NLS-1$
      }
    }
  }

  private static void copyShapeFiles(String originalFilePath, String newFilePath)
      throws IOException {
    // Refuses to overwrite: a leftover copy from an earlier run must be deleted before a new copy
    // can be made.
    assureNoShapeFilesPresent(newFilePath);
    for (String extension : SHAPEFILE_EXTENSIONS) {
      File originalFile = new File(originalFilePath + extension);
      File newFile = new File(newFilePath + extension);
      logger.debug("copying '" + originalFile.getAbsolutePath() + "' to '" //$NON-NLS-1$ //$NON-NLS-2$
          + newFile.getAbsolutePath() + "':"); //$NON-NLS-1$
      FileUtilities.copyFile(originalFile, newFile);
    }
  }

  /**
   * Throws on the first of the .shp, .shx and .dbf names that already exists.
   */
  private static void assureNoShapeFilesPresent(String newFilePath) throws IOException {
    for (String extension : SHAPEFILE_EXTENSIONS) {
      File newFile = new File(newFilePath + extension);
      if (newFile.exists()) {
        throw new IOException("Existing file is in the way: " + newFile.getAbsolutePath()); //$NON-NLS-1$
      }
    }
  }
}
