/*
 * Abstracts how a save file is picked. initFile suggests a starting file for an extension, and
 * addFileSelection adds a selection component bound to a FileModel to a dialog builder.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file;

import de.gallanix.lib.gui.filechooser.ISaveFileSelectionPanelConfiguration;

import java.io.File;

import net.gallanix.commons.core.io.FileModel;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;

public interface IMapDesignerFileSelectionContext {

  public File initFile(String extension);

  public void addFileSelection(
      ISaveFileSelectionPanelConfiguration configuration,
      FileModel fileModel,
      ISmartDialogPanelsBuilder builder);
}
