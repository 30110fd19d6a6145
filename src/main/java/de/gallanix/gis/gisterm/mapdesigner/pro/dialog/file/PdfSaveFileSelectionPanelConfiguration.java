/*
 * Save-panel settings for PDF export: a fixed label, a chooser limited to the PDF filter, the
 * suggested name Karte.pdf, and a validator with a German message for an empty file model. The
 * FileModel is the one the PDF page manager shares with its page and executable.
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

public class PdfSaveFileSelectionPanelConfiguration implements ISaveFileSelectionPanelConfiguration {

  private final FileModel fileModel;

  public PdfSaveFileSelectionPanelConfiguration(FileModel fileModel) {
    this.fileModel = fileModel;
  }

  @Override
  public String getLabelText() {
    return "PDF-Datei auswählen:";
  }

  @Override
  public IFileChooserSaveConfiguration getFileChooserConfiguration() {
    // A new chooser configuration is made per call; the file and resolution page reads its default
    // extension to build the suggested file name.
    return new OneFileFilterSaveConfiguration(true, true, ExtensionFileFilter.PDF_FILE_FILTER);
  }

  @Override
  public String getSuggestedFileName() {
    return "Karte.pdf";
  }

  @Override
  public IMessageProducingValidator getValidator() {
    // The FileModel is cast to the raw ObjectModel type for the validator's constructor; the
    // validator receives the live model rather than a snapshot of its value.
    return new NonNullMessageProducingValidator(
        (ObjectModel) fileModel,
        "Es wurde keine Datei ausgewählt. Bitte wählen Sie die Datei aus, in die das Bild gespeichert werden soll.");
  }
}
