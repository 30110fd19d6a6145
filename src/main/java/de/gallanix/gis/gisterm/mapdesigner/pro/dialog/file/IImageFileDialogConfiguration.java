package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file;

import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.tools.imaging.colorspace.ImageColorSpace;

import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;

/**
 * Pairs an output format with the page that edits the model later passed to the image executable.
 */
public interface IImageFileDialogConfiguration {
  public ImageFileFormat getFormat();

  /**
   * The colour space the image is written in; the format's default unless a configuration says
   * otherwise.
   */
  public default ImageColorSpace getColorSpace() {
    return getFormat().getDefaultColorSpace();
  }

  public IDialogPage createImageFileDialogPage(MapDesignerImageFileDialogModel model);
}
