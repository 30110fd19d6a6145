/*
 * Lookup side of the file type catalogue: resolves a file to its type, checks acceptance, finds a
 * type's open handler and lists chooser filters.
 */
package de.gallanix.gis.gisterm.file.extension;

import de.gallanix.gis.gisterm.file.GisFileType;
import de.gallanix.gis.gisterm.file.open.handler.IGisFileOpenHandler;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public interface IGisFileTypeProvider {

  public GisFileType[] getAllFileTypes();
  public GisFileType getFileType(File file);
  public boolean isAccepted(File fileHandle);
  public IGisFileOpenHandler getOpenHandler(GisFileType gisFileType);
  public FileFilter[] getChoosableFileFilters();

}
