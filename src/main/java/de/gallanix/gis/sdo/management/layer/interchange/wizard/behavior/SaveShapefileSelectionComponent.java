/*
 * Builds a save-mode file selector for the error shapefile, bound to the given FileModel. Its
 * configuration is an anonymous ShapefileSaveFileSelectionPanelConfiguration whose only change is
 * returning the validator passed in. Each createSaveComponent call creates a new component that
 * shares the same model and validator.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.behavior;

import de.gallanix.gis.shapefile.edit.createfile.ShapefileSaveFileSelectionPanelConfiguration;
import de.gallanix.lib.gui.filechooser.FileSelectionComponent;

import net.gallanix.commons.core.io.FileModel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;

public class SaveShapefileSelectionComponent {

  private final FileModel errorShapefileModel;

  private final IMessageProducingValidator validator;

  public SaveShapefileSelectionComponent(FileModel errorShapefileModel, IMessageProducingValidator validator) {
    this.errorShapefileModel = errorShapefileModel;
    this.validator = validator;
  }

  public FileSelectionComponent createSaveComponent() {
    return FileSelectionComponent.createSaveComponent(
        new ShapefileSaveFileSelectionPanelConfiguration(errorShapefileModel) {
          // Replaces the configuration's validator with the caller's, so the page decides when a
          // missing file is an error.
          @Override
          public IMessageProducingValidator getValidator() {
            return validator;
          }
        }, errorShapefileModel);
  }
}
