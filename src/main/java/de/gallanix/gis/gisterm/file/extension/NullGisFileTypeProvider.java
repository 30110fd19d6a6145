/*
 * Provider with no file types: lookups give empty arrays, null or false, so every file is treated
 * as unsupported.
 */
package de.gallanix.gis.gisterm.file.extension;

import de.gallanix.gis.gisterm.file.GisFileType;
import de.gallanix.gis.gisterm.file.open.handler.IGisFileOpenHandler;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class NullGisFileTypeProvider implements IGisFileTypeProvider {

  /**
   * Shared single instance; the private constructor prevents others.
   */
  public static final NullGisFileTypeProvider INSTANCE = new NullGisFileTypeProvider();

  private NullGisFileTypeProvider() {
    // singleton
  }
  
  @Override
  public GisFileType[] getAllFileTypes() {
    return new GisFileType[0];
  }

  @Override
  public GisFileType getFileType(File file) {
    return null;
  }

  @Override
  public boolean isAccepted(File fileHandle) {
    return false;
  }

  @Override
  public IGisFileOpenHandler getOpenHandler(GisFileType gisFileType) {
    // Unlike the other methods this one throws rather than returning null, so a caller should
    // check isAccepted or getFileType first. Both report nothing here, so a caller that checks
    // first does not get this far.
    throw new UnsupportedOperationException("No gis file types supported");
  }

  @Override
  public FileFilter[] getChoosableFileFilters() {
    return new FileFilter[0];
  }

}
