/*
 * Base for image-format configurations. Subclasses give a title and an extension filter, and this
 * class combines them with the dialog context into a file and resolution page, whose save panel is
 * bound to the model's file model.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file;

import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.context.IMapDesignerDialogContext;

import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;

public abstract class AbstractImageFileDialogConfiguration
    implements IImageFileDialogConfiguration {

  private final IMapDesignerDialogContext dialogContext;

  public AbstractImageFileDialogConfiguration(IMapDesignerDialogContext dialogContext) {
    this.dialogContext = dialogContext;
  }

  @Override
  public MapDesignerFileAndResolutionDialogPage createImageFileDialogPage(
      MapDesignerImageFileDialogModel model) {
    // Each call makes a new page and a new save configuration, both tied to the given model's
    // FileModel.
    return new MapDesignerFileAndResolutionDialogPage(
        model,
        getTitle(),
        new SaveFileSelectionPanelConfiguration(model.getFileModel(), getExtensionFileFilter()),
        dialogContext);
  }

  protected abstract String getTitle();

  protected abstract ExtensionFileFilter getExtensionFileFilter();
}
