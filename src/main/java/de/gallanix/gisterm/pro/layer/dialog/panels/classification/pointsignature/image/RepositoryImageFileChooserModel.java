package de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.image;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.file.IFileChooserModel;

import java.util.Objects;

import net.gallanix.commons.core.model.AbstractChangeableModel;

/**
 * The image chosen from the images directory of the repository, null until one is chosen.
 */
public class RepositoryImageFileChooserModel extends AbstractChangeableModel implements
    IFileChooserModel {

  private IPrintNamedFilePath filePath;

  @Override
  public IPrintNamedFilePath getFilePath() {
    return filePath;
  }

  /**
   * Fires only when the path really changes.
   */
  @Override
  public void setFilePath(IPrintNamedFilePath filePath) {
    if (Objects.equals(this.filePath, filePath)) {
      return;
    }
    this.filePath = filePath;
    fireChangeEvent();
  }
}
