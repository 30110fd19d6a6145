/*
 * Configures a save-file selection panel from one extension filter and a shared file model. The
 * filter drives the chooser, the label text and the suggested file name, while the validator
 * checks the file model for a selected file.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file;

import de.gallanix.lib.gui.filechooser.ISaveFileSelectionPanelConfiguration;
import de.gallanix.lib.gui.filechooser.configuration.OneFileFilterSaveConfiguration;

import net.gallanix.commons.core.io.FileModel;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.NonNullMessageProducingValidator;
import net.gallanix.commons.swing.filechooser.configuration.IFileChooserSaveConfiguration;
import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;

public class SaveFileSelectionPanelConfiguration implements ISaveFileSelectionPanelConfiguration {

  private final FileModel fileModel;
  private final ExtensionFileFilter fileFilter;

  public SaveFileSelectionPanelConfiguration(FileModel fileModel, ExtensionFileFilter fileFilter) {
    this.fileModel = fileModel;
    this.fileFilter = fileFilter;
  }

  @Override
  public IFileChooserSaveConfiguration getFileChooserConfiguration() {
    // Builds a new chooser configuration on each call, restricted to this single filter.
    return new OneFileFilterSaveConfiguration(true, true, fileFilter);
  }

  @Override
  public String getLabelText() {
    // For example, a default extension of png gives the label "PNG-Datei auswählen:".
    return fileFilter.getDefaultExtension().toUpperCase() + "-Datei auswählen:"; //$NON-NLS-1$
  }

  @Override
  public String getSuggestedFileName() {
    // Lower-casing keeps the suggestion the same whatever case the filter reports, so an extension
    // PNG also yields Karte.png.
    return "Karte." + fileFilter.getDefaultExtension().toLowerCase(); //$NON-NLS-1$
  }

  @Override
  public IMessageProducingValidator getValidator() {
    // The raw cast lets the file model be handed to a validator that takes an ObjectModel. The
    // validator produces the message when no file has been chosen.
    return new NonNullMessageProducingValidator((ObjectModel) fileModel,
        "Es wurde keine Datei ausgewählt. Bitte wählen Sie die Datei aus, in die das Bild gespeichert werden soll."); //$NON-NLS-1$
  }
}
