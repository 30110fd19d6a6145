/*
 * Configures the panel in which the user picks the target file for a new shapefile. It supplies
 * the label text, a fresh file chooser configuration on each call and no suggested file name. Its
 * validator reports an error while the shared file model holds no file and returns null once one
 * is chosen.
 */
package de.gallanix.gis.shapefile.edit.createfile;

import de.gallanix.lib.gui.filechooser.ISaveFileSelectionPanelConfiguration;

import net.gallanix.commons.core.io.FileModel;
import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.filechooser.configuration.IFileChooserSaveConfiguration;

public class ShapefileSaveFileSelectionPanelConfiguration implements
    ISaveFileSelectionPanelConfiguration {

  /**
   * File model shared with the selection panel; the validator reads its current value each time it
   * runs.
   */
  private final FileModel model;

  public ShapefileSaveFileSelectionPanelConfiguration(FileModel model) {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
  }

  @Override
  public IFileChooserSaveConfiguration getFileChooserConfiguration() {
    return new CreateShapefileFileChooserConfiguration();
  }

  public String getLabelText() {
    return "Datei:";
  }

  public String getSuggestedFileName() {
    // Null means no file name is proposed to the user.
    return null;
  }

  public IMessageProducingValidator getValidator() {
    return new IMessageProducingValidator() {
      @Override
      public IBasicMessage validate() {
        // Only a missing file is checked here; the chosen file itself is not inspected.
        if (model.getValue() == null) {
          return new BasicMessage("Es ist keine Datei für das Shapefile angegeben."
              + " Wählen Sie bitte eine Datei aus.", MessageType.ERROR);
        }
        return null;
      }
    };
  }
}
