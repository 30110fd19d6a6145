/*
 * Holds the image resolution chosen for clipboard output in one ObjectModel, which the page
 * manager seeds, the dialog page binds to a view and the clipboard executable receives.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.clipboard;

import de.gallanix.lib.image.ImageResolution;

import net.gallanix.commons.core.model.ObjectModel;

public class MapDesignerClipboardDialogModel {
  private final ObjectModel<ImageResolution> imageResolutionModel = new ObjectModel<ImageResolution>();

  public ObjectModel<ImageResolution> getImageResolutionModel() {
    return imageResolutionModel;
  }
}
