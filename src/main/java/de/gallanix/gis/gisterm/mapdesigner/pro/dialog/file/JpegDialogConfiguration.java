/*
 * JPEG output configuration: it reports the JPG format, limits the save chooser to the JPEG file
 * filter and gives the page title, and the base class builds the page from these.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file;

import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.context.IMapDesignerDialogContext;
import de.gallanix.lib.image.ImageFileFormat;

import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;

public class JpegDialogConfiguration extends AbstractImageFileDialogConfiguration {

  public JpegDialogConfiguration(IMapDesignerDialogContext dialogContext) {
    super(dialogContext);
  }

  @Override
  public ImageFileFormat getFormat() {
    return ImageFileFormat.JPG;
  }

  @Override
  protected String getTitle() {
    return "Konfiguration für JPEG-Ausgabe";
  }

  @Override
  protected ExtensionFileFilter getExtensionFileFilter() {
    return ExtensionFileFilter.JPEG_FILE_FILTER;
  }
}
