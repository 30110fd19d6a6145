package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import java.awt.Component;

/**
 * Source of images for repository image elements; callers treat a null result as cancel.
 */
public interface IImageSelector {
  /**
   * Allow the user to select an image from some source (e.g. this could be the
   * "Symbol files" folder in a cadenza repository).
   * 
   * @param parent
   *          to display message box from.
   * @return null if the user canceled the selection.
   */
  public ImageSelectionResult selectImage(Component parent);
}
