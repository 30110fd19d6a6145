/*
 * Dialog page that asks for a target file to save to and an image resolution for image generation.
 * It binds a save-file selection component to the model's file model and a resolution view to the
 * model's resolution model. The resolution view offers every value from ImageResolution.getAll().
 * The title comes from the caller and is returned unchanged.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file;

import de.gallanix.lib.gui.filechooser.FileSelectionComponent;
import de.gallanix.lib.gui.filechooser.ISaveFileSelectionPanelConfiguration;
import de.gallanix.lib.gui.print.ImageResolutionView;
import de.gallanix.lib.image.ImageResolution;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;

public class MapDesignerImageFileDialogPage extends SmartDialogPage {

  private final MapDesignerImageFileDialogModel model;
  private final String title;
  private final ISaveFileSelectionPanelConfiguration configuration;

  public MapDesignerImageFileDialogPage(
      MapDesignerImageFileDialogModel model,
      String title,
      ISaveFileSelectionPanelConfiguration configuration) {
    // The prompt given to the superclass is the page's default message.
    super(new BasicMessage("Bitte geben sie die Zieldatei an und w\u00e4hlen sie die Aufl\u00f6sung f\u00fcr die Bilderzeugung."));
    this.model = model;
    this.title = title;
    this.configuration = configuration;
  }

  @Override
  protected void addPanels(ISmartDialogPanelsBuilder builder) {
    // The save component takes its behaviour from the caller's configuration and writes the chosen
    // file into the model's file model, so the model must supply that file model when the panels
    // are built.
    builder.add(FileSelectionComponent.createSaveComponent(configuration, model.getFileModel()));
    builder.add(new ImageResolutionView(ImageResolution.getAll(), model.getImageResolutionModel()));
  }

  @Override
  public String getTitle() {
    return title;
  }
}
