/*
 * File selection context backed by a working directory provider. It suggests a save file built
 * from the base name "karte" and a given extension, and adds a save-file component bound to a
 * FileModel to a dialog builder.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file;

import de.gallanix.lib.gui.filechooser.FileSelectionComponent;
import de.gallanix.lib.gui.filechooser.ISaveFileSelectionPanelConfiguration;

import java.io.File;

import net.gallanix.commons.core.io.FileModel;
import net.gallanix.commons.core.io.FileUtilities;
import net.gallanix.commons.core.io.IWorkingDirectoryProvider;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;

public class DefaultMapDesignerFileSelectionContext implements IMapDesignerFileSelectionContext {

  private final IWorkingDirectoryProvider workingDirectoryProvider;

  public DefaultMapDesignerFileSelectionContext(IWorkingDirectoryProvider workingDirectoryProvider) {
    this.workingDirectoryProvider = workingDirectoryProvider;
  }

  @Override
  public File initFile(String extension) {
    // The extension is passed through unchanged; the file and resolution page prepends the dot, so
    // a default extension of pdf arrives here as ".pdf".
    return FileUtilities.createFileNameSuggestion(workingDirectoryProvider, "karte", extension);
  }

  @Override
  public void addFileSelection(
      ISaveFileSelectionPanelConfiguration configuration,
      FileModel fileModel,
      ISmartDialogPanelsBuilder builder) {
    // The component is bound to the FileModel passed in, which the file and resolution page has
    // just seeded via initFile.
    builder.add(FileSelectionComponent.createSaveComponent(configuration, fileModel));
  }
}
