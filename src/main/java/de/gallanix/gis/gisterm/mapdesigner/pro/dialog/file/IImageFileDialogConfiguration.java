package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file;

import de.gallanix.lib.image.ImageFileFormat;

import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;

/**
 * Pairs an output format with the page that edits the model later passed to the image executable.
 */
public interface IImageFileDialogConfiguration {
  public ImageFileFormat getFormat();

  public IDialogPage createImageFileDialogPage(MapDesignerImageFileDialogModel model);
}
