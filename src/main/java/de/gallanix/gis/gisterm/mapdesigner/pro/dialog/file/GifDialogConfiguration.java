/*
 * GIF output configuration: it reports the GIF format, limits the save chooser to the GIF file
 * filter and gives the page title, and the base class builds the page from these.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file;

import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.context.IMapDesignerDialogContext;
import de.gallanix.lib.image.ImageFileFormat;

import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;

public class GifDialogConfiguration extends AbstractImageFileDialogConfiguration {

  public GifDialogConfiguration(IMapDesignerDialogContext dialogContext) {
    super(dialogContext);
  }

  @Override
  public ImageFileFormat getFormat() {
    return ImageFileFormat.GIF;
  }

  @Override
  protected ExtensionFileFilter getExtensionFileFilter() {
    return ExtensionFileFilter.GIF_FILE_FILTER;
  }

  @Override
  protected String getTitle() {
    return "Konfiguration für GIF-Ausgabe";
  }
}
