/*
 * Loads a map design from a file the user picks and makes it the current design in the shared
 * object model. execute asks getSelectedFile for a file; that dialog offers the file type
 * provider's filters. It then fills a fresh design that keeps the current design's map model and
 * publishes it. A DisyIOException during loading is shown in a message box.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.MapDesign;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.file.IFileTypeProvider;
import de.gallanix.gis.mapdesigner.persistence.IMapDesignPersister;
import de.gallanix.gis.mapdesigner.persistence.MapDesignLoadContext;
import de.gallanix.lib.gui.resources.BasicActionIconResources;
import de.gallanix.lib.io.DisyIOException;

import java.awt.Component;
import java.io.File;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.filechooser.SmartFileChooser;
import net.gallanix.commons.swing.filechooser.configuration.IFileChooserOpenConfiguration;
import net.gallanix.commons.swing.filechooser.result.IFileChooserOpenResult;

public class MapDesignLoadAction extends SmartAction {

  private final ObjectModel<IMapDesign> mapDesignModel;
  private final IMapDesignPersister persister;
  private final IFileTypeProvider fileTypeProvider;

  public MapDesignLoadAction(
      ObjectModel<IMapDesign> mapDesignModel,
      IMapDesignPersister mapDesignPersister,
      IFileTypeProvider mapDesignFileTypeProvider) {
    super("Öffnen", BasicActionIconResources.OPEN);
    this.mapDesignModel = mapDesignModel;
    this.persister = mapDesignPersister;
    this.fileTypeProvider = mapDesignFileTypeProvider;
  }

  @Override
  protected void execute(Component parentComponent) {
    final File file = getSelectedFile(parentComponent);
    // A null file means the dialog was canceled, so nothing is loaded and the model is left alone.
    if (file == null) {
      return;
    }
    try {
      final IMapDesign mapDesign = new MapDesign();
      // The model must hold a design here, because its map model is read without a null check.
      // Handing that map model to the new design keeps the loaded layout tied to the same map.
      final IMapDesign currentMapDesign = mapDesignModel.getValue();
      final IMapModel mapModel = currentMapDesign.getMapModel();
      mapDesign.setMapModel(mapModel);
      persister.load(
          file.getAbsolutePath(),
          mapDesign,
          new MapDesignLoadContext(mapDesign, mapDesign));
      // The model is set only after load returns, so a failed load leaves the previous design in
      // place.
      mapDesignModel.setValue(mapDesign);
    }
    catch (DisyIOException e) {
      showFailedMessage(parentComponent, e);
    }
  }

  private void showFailedMessage(Component parentComponent, Exception e) {
    SwingMessageIndicator.showMessage(parentComponent, new Message(
        "Öffnen fehlgeschlagen",
        e));
  }

  /**
   * Returns null on cancel and otherwise the chosen file; true is passed as the configuration's
   * hasBookmarks flag.
   */
  protected File getSelectedFile(Component parentComponent) {
    final SmartFileChooser fileChooser = SmartFileChooser.getInstance();
    final IFileChooserOpenConfiguration configuration = new MapDesignOpenConfiguration(
        true,
        fileTypeProvider.getChoosableFileFilters(),
        fileTypeProvider.getDefaultFileFilter());
    final IFileChooserOpenResult result = fileChooser.performOpenFileChooser(
        parentComponent,
        configuration);
    if (result.isCanceled()) {
      return null;
    }
    return result.getSelectedFile();
  }
}
