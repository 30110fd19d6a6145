/*
 * Registration side of the file type catalogue, through which a file type is added with its open
 * handler, or a chooser filter is added.
 */
package de.gallanix.gis.gisterm.file.extension;

import de.gallanix.gis.gisterm.file.GisFileType;
import de.gallanix.gis.gisterm.file.open.handler.IGisFileOpenHandler;

import javax.swing.filechooser.FileFilter;

public interface IGisFileTypeRegistry {

  public void addFileType(GisFileType fileType, IGisFileOpenHandler openHandler);
  public void addChoosableFileFilter(FileFilter fileFilter);

}
