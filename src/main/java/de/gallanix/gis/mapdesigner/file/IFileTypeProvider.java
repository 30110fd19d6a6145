/*
 * Gives a set of Swing file filters plus one default filter.
 */
package de.gallanix.gis.mapdesigner.file;

import javax.swing.filechooser.FileFilter;

public interface IFileTypeProvider {
  public FileFilter[] getChoosableFileFilters();

  public FileFilter getDefaultFileFilter();
}
