/*
 * Dialog page that asks for a target file and an image resolution. When its panels are built, it
 * fetches a file selection context and seeds the model's file with a suggestion for the save
 * configuration's default extension. It then adds that context's file selection bound to the same
 * FileModel, and a resolution view over the context's resolutions and the model's resolution
 * model.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file;

import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.context.IMapDesignerDialogContext;
import de.gallanix.lib.gui.filechooser.ISaveFileSelectionPanelConfiguration;
import de.gallanix.lib.gui.print.ImageResolutionView;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;

public class MapDesignerFileAndResolutionDialogPage extends SmartDialogPage {

  private final MapDesignerImageFileDialogModel model;
  private final String title;
  private final ISaveFileSelectionPanelConfiguration configuration;
  private final IMapDesignerDialogContext dialogContext;

  public MapDesignerFileAndResolutionDialogPage(
      final MapDesignerImageFileDialogModel model,
      final String title,
      final ISaveFileSelectionPanelConfiguration configuration,
      IMapDesignerDialogContext dialogContext) {
    super(
        new BasicMessage(
            "Bitte geben sie die Zieldatei an und wählen sie die Auflösung für die Bilderzeugung."));
    this.model = model;
    this.title = title;
    this.configuration = configuration;
    this.dialogContext = dialogContext;
  }

  @Override
  protected void addPanels(ISmartDialogPanelsBuilder builder) {
    IMapDesignerFileSelectionContext fileSelectionContext = dialogContext.getFileSelectionContext();
    // Each call to addPanels overwrites the model's file with a fresh suggestion, replacing any
    // value already set.
    model
        .getFileModel()
        .setValue(
            fileSelectionContext.initFile(
                "." + configuration.getFileChooserConfiguration().getDefaultExtension()));
    fileSelectionContext.addFileSelection(configuration, model.getFileModel(), builder);
    // The view lists the context's resolutions, while the preselected value is whatever the page
    // manager already put into the resolution model.
    builder.add(
        new ImageResolutionView(
            dialogContext.getImageResolutions(), model.getImageResolutionModel()));
  }

  @Override
  public String getTitle() {
    return title;
  }
}
