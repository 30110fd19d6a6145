/*
 * Supplies the PNG-specific parts of an image output dialog to the abstract base class: the PNG
 * file filter, the dialog title and the PNG image format.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file;

import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.context.IMapDesignerDialogContext;
import de.gallanix.lib.image.ImageFileFormat;

import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;

public class PngDialogConfiguration extends AbstractImageFileDialogConfiguration {

  public PngDialogConfiguration(IMapDesignerDialogContext dialogContext) {
    super(dialogContext);
  }

  @Override
  protected ExtensionFileFilter getExtensionFileFilter() {
    return ExtensionFileFilter.PNG_FILE_FILTER;
  }

  @Override
  protected String getTitle() {
    return "Konfiguration für PNG-Ausgabe"; //$NON-NLS-1$
  }

  @Override
  public ImageFileFormat getFormat() {
    return ImageFileFormat.PNG;
  }

}
