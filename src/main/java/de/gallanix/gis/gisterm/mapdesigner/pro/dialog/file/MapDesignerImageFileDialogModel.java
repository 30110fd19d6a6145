/*
 * Holds the two inputs of a file export, the target file and the image resolution. Each is created
 * once per instance and shared between the page, the save configuration and the executable.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file;

import de.gallanix.lib.image.ImageResolution;

import net.gallanix.commons.core.io.FileModel;
import net.gallanix.commons.core.model.ObjectModel;

public class MapDesignerImageFileDialogModel {
  private final ObjectModel<ImageResolution> imageResolutionModel =
      new ObjectModel<ImageResolution>();
  private final FileModel fileModel = new FileModel();

  public FileModel getFileModel() {
    return fileModel;
  }

  public ObjectModel<ImageResolution> getImageResolutionModel() {
    return imageResolutionModel;
  }
}
