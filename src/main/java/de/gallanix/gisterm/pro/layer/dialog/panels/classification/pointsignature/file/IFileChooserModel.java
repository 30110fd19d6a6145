package de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.file;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;

import net.gallanix.commons.core.model.IChangeableModel;

/**
 * The file chosen in a file chooser component; listeners hear every change.
 */
public interface IFileChooserModel extends IChangeableModel {

  /**
   * Null while no file is chosen.
   */
  IPrintNamedFilePath getFilePath();

  void setFilePath(IPrintNamedFilePath filePath);
}
