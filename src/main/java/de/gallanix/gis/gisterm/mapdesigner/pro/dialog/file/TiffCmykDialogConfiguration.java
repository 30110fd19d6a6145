/*
 * Configures the image-export dialog for TIFF output in the CMYK color space, giving the base
 * class a TIFF file filter, a dialog title, the TIFF format and the CMYK color space.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file;

import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.context.IMapDesignerDialogContext;
import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.tools.imaging.colorspace.ImageColorSpace;

import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;

public class TiffCmykDialogConfiguration extends AbstractImageFileDialogConfiguration {

  public TiffCmykDialogConfiguration(IMapDesignerDialogContext dialogContext) {
    super(dialogContext);
  }

  @Override
  protected ExtensionFileFilter getExtensionFileFilter() {
    return ExtensionFileFilter.TIFF_FILE_FILTER;
  }

  @Override
  protected String getTitle() {
    return "Konfiguration für TIFF-Ausgabe (CMYK)";
  }

  @Override
  public ImageFileFormat getFormat() {
    return ImageFileFormat.TIFF;
  }

  /**
   * The color space is reported to callers alongside getFormat, and the dialog title names CMYK to
   * match it.
   */
  @Override
  public ImageColorSpace getColorSpace() {
    return ImageColorSpace.CMYK;
  }
}
