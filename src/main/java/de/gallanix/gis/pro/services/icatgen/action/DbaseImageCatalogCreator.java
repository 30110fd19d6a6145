/*
 * Builds an image catalog from a directory or a single raster file inside a progress dialog, then
 * writes one dBASE record per direct tile holding its image file and extent. The dialog's runnable
 * does the steps in order: build the catalog, fetch all tiles, check for cancel, build the fixed
 * five-field header, then write the records sequentially. Any failure goes to
 * DbaseCreateErrorHandler and is reported to the caller as false.
 */
package de.gallanix.gis.pro.services.icatgen.action;

import de.gallanix.cadenza.integration.dbase.DbaseFieldType;
import de.gallanix.cadenza.integration.dbase.export.SequentialDbaseFileWriter;
import de.gallanix.cadenza.integration.dbase.export.tableresult.DbaseHeader;
import de.gallanix.cadenza.integration.dbase.header.DbaseFieldDescriptor;
import de.gallanix.cadenza.integration.dbase.header.IDbaseHeader;
import de.gallanix.cadenza.integration.dbase.record.DbaseRecord;
import de.gallanix.cadenza.integration.dbase.record.IDbaseRecord;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.image.DirectWorldImageTile;
import de.gallanix.gis.gisterm.image.IWorldImageTile;
import de.gallanix.gis.gisterm.image.WorldFileFormatException;
import de.gallanix.gis.gisterm.imagecatalog.IImageCatalog;
import de.gallanix.gis.gisterm.imagecatalog.data.CatalogBuilderFactory;
import de.gallanix.gis.gisterm.imagecatalog.data.DirectoryImageCatalogBuilder;
import de.gallanix.gis.gisterm.imagecatalog.layer.IImageCatalogBuilder;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.EncodingType;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.gcore.WorldBox;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.ProgressUtilities;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

public class DbaseImageCatalogCreator {

  /**
   * Decimal count used for every field, including the string field.
   */
  private static final int DECIMAL_COUNT = 10;
  private static final int FIELD_ASCII_LENGTH = 128;
  /**
   * In dBASE the numeric width counts the sign and the decimal point, so 18 with 10 decimals
   * leaves 7 characters for the sign and integer digits.
   */
  private static final int FIELD_NUMBER_LENGTH = 18;
  private static final String YMAX = "YMAX";
  private static final String XMAX = "XMAX";
  private static final String YMIN = "YMIN";
  private static final String XMIN = "XMIN";
  private static final String IMAGE = "IMAGE";

  /**
   * Returns true only when the whole run finishes without a throwable. The caller's component is
   * the parent of both the progress dialog and any error message.
   */
  public static boolean createDbaseImageCatalog(
      final Component parentComponent,
      final File inputFile,
      final File dbFile,
      final boolean isSearchInSubfolders,
      final IImageRepresentationReader imageReader) {
    ProgressMonitorDialog dialog= new ProgressMonitorDialog(parentComponent, "dBASE-Katalog erzeugen...");
    try {
      dialog.run(new IInterruptableRunnableWithProgress() {
        @Override
        public void run(IProgressMonitor monitor, ICancelable cancelable)
            throws InterruptedException, InvocationTargetException {
          try {
            IImageCatalogBuilder imageCatalogBuilder= CatalogBuilderFactory.createBuilder(inputFile.getPath(), imageReader);
            // Subfolder search applies only to directory builders; other builders ignore the flag.
            if (imageCatalogBuilder instanceof DirectoryImageCatalogBuilder) {
              ((DirectoryImageCatalogBuilder) imageCatalogBuilder).setSearchInSubfolders(isSearchInSubfolders);
            }
            IImageCatalog catalog= imageCatalogBuilder.createCatalog(monitor, cancelable);
            // A box that is never empty and touches every box, so no tile fails an extent test and
            // all catalog tiles are returned.
            IWorldImageTile[] worldImageTiles= catalog.getImageTiles(new WorldBox() {

              @Override
              public boolean isEmpty() {
                return false;
              }

              @Override
              public boolean touches(IWorldBox worldbox) {
                return true;
              }
            });
            // Checked once the catalog is built, so a cancelled run does not go on to create the
            // output file.
            ProgressUtilities.checkInterrupted(cancelable);
            IDbaseHeader header= createDBHeader(worldImageTiles);
            monitor.beginTask("Erzeuge dBASE-Datei", -1);
            writeDbaseFile(dbFile, worldImageTiles, header);
          }
          catch (IOException e) {
            // The runnable may only throw InterruptedException or InvocationTargetException, so
            // checked I/O failures are wrapped here.
            throw new InvocationTargetException(e);
          }
          catch (DisyIOException e) {
            throw new InvocationTargetException(e);
          }
        }
      });
      return true;
    }
    catch (Throwable t) {
      // Catches everything thrown by dialog.run, wrapped or not, and shows it instead of passing
      // it on.
      new DbaseCreateErrorHandler().handleError(parentComponent, t);
      return false;
    }
  }

  private static void writeDbaseFile(
      File dbFile,
      IWorldImageTile[] worldImageTiles,
      IDbaseHeader dbaseHeader) throws IOException, WorldFileFormatException {
    // The header's field order fixes the record layout. The writer uses the system encoding for
    // text.
    SequentialDbaseFileWriter writer= new SequentialDbaseFileWriter(dbFile, dbaseHeader, EncodingType.SYSTEM);
    try {
      for (int i= 0; i < worldImageTiles.length; i++) {
        IWorldImageTile imageTile= worldImageTiles[i];
        // Only direct tiles become records; any other tile type is skipped without notice.
        if (imageTile instanceof DirectWorldImageTile) {
          DirectWorldImageTile directImageTile= (DirectWorldImageTile) imageTile;
          writer.write(convertToDBRecord(dbaseHeader, directImageTile));
        }
      }
    }
    finally {
      // Closes the file even when a rotated tile aborts the loop part way through.
      writer.close();
    }
  }

  /**
   * Rotated tiles are rejected because the record holds only min/max values for x and y. Attribute
   * indexes must follow the field order of createDBHeader: 0 is IMAGE, then XMIN, YMIN, XMAX and
   * YMAX.
   */
  private static IDbaseRecord convertToDBRecord(IDbaseHeader dbaseHeader, DirectWorldImageTile imageTile) throws WorldFileFormatException {
    if (imageTile.isRotated()) {
      throw new WorldFileFormatException("Rotated tiles aren't supported by the output format.");
    }

    IWorldBox worldBox= imageTile.getExtent();
    DbaseRecord record= new DbaseRecord(dbaseHeader);
    record.setAttributeValue(0, imageTile.getImageFile());
    // Upper-left x becomes XMIN, lower-right y YMIN, lower-right x XMAX and upper-left y YMAX. For
    // example, ulx 100, uly 200, lrx 150, lry 180 gives 100, 180, 150, 200.
    record.setAttributeValue(1, new Double(worldBox.getUlx()));
    record.setAttributeValue(2, new Double(worldBox.getLry()));
    record.setAttributeValue(3, new Double(worldBox.getLrx()));
    record.setAttributeValue(4, new Double(worldBox.getUly()));

    return record;
  }

  /**
   * Defines IMAGE as a 128-character string followed by the four extent doubles. The header
   * returned does not depend on the tiles' contents.
   */
  private static IDbaseHeader createDBHeader(IWorldImageTile[] worldImageTiles) {
    DbaseHeader dbaseHeader= new DbaseHeader();
    dbaseHeader.addFieldDescriptor(new DbaseFieldDescriptor(
        IMAGE,
        DbaseFieldType.STRING,
        FIELD_ASCII_LENGTH,
        DECIMAL_COUNT));
    dbaseHeader.addFieldDescriptor(new DbaseFieldDescriptor(
        XMIN,
        DbaseFieldType.DOUBLE,
        FIELD_NUMBER_LENGTH,
        DECIMAL_COUNT));
    dbaseHeader.addFieldDescriptor(new DbaseFieldDescriptor(
        YMIN,
        DbaseFieldType.DOUBLE,
        FIELD_NUMBER_LENGTH,
        DECIMAL_COUNT));
    dbaseHeader.addFieldDescriptor(new DbaseFieldDescriptor(
        XMAX,
        DbaseFieldType.DOUBLE,
        FIELD_NUMBER_LENGTH,
        DECIMAL_COUNT));
    dbaseHeader.addFieldDescriptor(new DbaseFieldDescriptor(
        YMAX,
        DbaseFieldType.DOUBLE,
        FIELD_NUMBER_LENGTH,
        DECIMAL_COUNT));
    int recordCount= 0;
    for (int i= 0; i < worldImageTiles.length; i++) {
      IWorldImageTile imageTile= worldImageTiles[i];
      if (imageTile instanceof DirectWorldImageTile) {
        DirectWorldImageTile directimageTile= (DirectWorldImageTile) imageTile;
        if (directimageTile.getImageFile() != null) {
          recordCount++;
        }
      }
    }
    return dbaseHeader;
  }
}
