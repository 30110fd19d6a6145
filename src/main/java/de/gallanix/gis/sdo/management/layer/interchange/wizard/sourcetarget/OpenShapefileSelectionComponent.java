/*
 * Builds the open-mode selector for the source shapefile, limited to the shapefile type and titled
 * from the messages. A private FileModel holds the chosen file. Each time it changes, a listener
 * reads the layer description from the file and writes it to the shared description model, and it
 * records a read failure in a flag. The validator reports a missing selection first, then a read
 * failure, and otherwise returns nothing.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.sourcetarget;

import de.gallanix.gis.gisterm.file.GisFileType;
import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;
import de.gallanix.gis.shapefile.layer.FileConnectionDescription;
import de.gallanix.gis.shapefile.layer.IShapefileLayerDescription;
import de.gallanix.gis.shapefile.layer.ShapefileLayerDescriptionReader;
import de.gallanix.gisterm.pro.file.open.GisFileChooserOpenConfiguration;
import de.gallanix.lib.gui.filechooser.FileSelectionComponent;
import de.gallanix.lib.logging.Logging;

import java.io.IOException;

import net.gallanix.commons.core.io.FileModel;
import net.gallanix.commons.core.logging.ILogger;
import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.filechooser.configuration.IFileChooserOpenConfiguration;

public class OpenShapefileSelectionComponent {

  private final static ILogger logger = Logging.getLogger(OpenShapefileSelectionComponent.class);

  private final boolean bookmarksEnabled;
  private final ObjectModel<IShapefileLayerDescription> shapefileLayerDescriptionModel;

  public OpenShapefileSelectionComponent(
      boolean bookmarksEnabled,
      ObjectModel<IShapefileLayerDescription> shapefileLayerDescriptionModel) {
    this.bookmarksEnabled = bookmarksEnabled;
    this.shapefileLayerDescriptionModel = shapefileLayerDescriptionModel;
  }

  public FileSelectionComponent createOpenComponent() {
    IFileChooserOpenConfiguration configuration = new GisFileChooserOpenConfiguration(
        new GisFileType[] { GisFileType.SHAPE_FILE },
        GisFileType.SHAPE_FILE) {
      @Override
      public boolean hasBookMarks() {
        return bookmarksEnabled;
      }

      @Override
      public String getTitle() {
        return GisSdoManagementMessages.OpenShapefileSelectionComponent_OpenDialogTitle;
      }
    };

    // Kept local, so the wizard model receives only the parsed description and never the file
    // itself.
    final FileModel shapeFileModel = new FileModel();
    class ShapefileReaderListener implements IChangeListener {
      /**
       * Persists between changes; only a successful read resets it to false.
       */
      private boolean shapeFileReadError;

      @Override
      public void stateChanged() {
        // Clearing the selection changes neither the description model nor the flag; the
        // validator's own null check covers this case.
        if (shapeFileModel.getValue() == null) {
          return;
        }
        ShapefileLayerDescriptionReader shapeFileReader = new ShapefileLayerDescriptionReader();
        try {
          IShapefileLayerDescription shapeFileDescription = shapeFileReader
              .readLayerDescription(new FileConnectionDescription(shapeFileModel.getValue().toURI()));
          // On an IOException this line is skipped. If file A reads successfully and file B then
          // fails, the model still holds A's description while the flag makes the validator report
          // an error.
          shapefileLayerDescriptionModel.setValue(shapeFileDescription);
          this.shapeFileReadError = false;
        }
        catch (IOException e) {
          // Logged at debug level only; the user learns of the failure through the validator's
          // message.
          logger.debug(e);
          shapeFileReadError = true;
        }
      }

      // Returns whether reading the selected shapefile failed.
      public boolean finish() {
        return shapeFileReadError;
      }
    }
    ShapefileReaderListener listener = new ShapefileReaderListener();
    shapeFileModel.addChangeListener(listener);

    final IMessageProducingValidator validator = new IMessageProducingValidator() {

      @Override
      public IBasicMessage createOptionalCurrentMessage() {
        if (shapeFileModel.getValue() == null) {
          return new BasicMessage(
              GisSdoManagementMessages.ImportSdoSourceAndTargetDialogPage_NoFileSelectedMessage,
              MessageType.ERROR);
        }
        // Tested after the null check, so an empty selection shows the no-file message even if the
        // last read failed.
        if (listener.finish()) {
          return new BasicMessage(
              GisSdoManagementMessages.ImportSdoSourceAndTargetDialogPage_FileReadErrorMessage,
              MessageType.ERROR);
        }
        return null;
      }

    };

    return FileSelectionComponent.createOpenComponent(
        configuration,
        GisSdoManagementMessages.ImportSdoSourceAndTargetDialogPage_ShapefileComboLabel,
        shapeFileModel,
        validator);
  }
}
