/*
 * File chooser settings for picking a catalog source: a single filter that is also the default,
 * selection of both files and directories, no bookmarks and no default extension. Without an
 * argument it uses the image-or-catalog filter; the dialog page passes a plain image filter
 * instead.
 */
package de.gallanix.gis.pro.services.icatgen.dialog;

import de.gallanix.gis.gisterm.image.ImageFiltering;
import de.gallanix.lib.gui.filechooser.configuration.AbstractFileChooserOpenConfiguration;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class ImageCatalogFileChooserOpenConfiguration extends AbstractFileChooserOpenConfiguration {

  private final FileFilter imageFilter;
  
  public ImageCatalogFileChooserOpenConfiguration() {
    this(new ImageFiltering.ImageOrCatalogFilter());
  }

  public ImageCatalogFileChooserOpenConfiguration(FileFilter imageFilter) {
    super(true, false);
    this.imageFilter= imageFilter;
  }

  public FileFilter[] getChoosableFileFilters() {
    return new FileFilter[] {imageFilter};
  }

  public FileFilter getDefaultFileFilter() {
    return imageFilter;
  }

  public String getTitle() {
    return "Bildkatalog auswählen";
  }

  public boolean hasBookMarks() {
    return false;
  }

  public String getDefaultExtension() {
    return null;
  }

  /**
   * Directories must be selectable because a folder of raster files is a valid source.
   */
  public int getFileSelectionMode() {
    return JFileChooser.FILES_AND_DIRECTORIES;
  }
}
