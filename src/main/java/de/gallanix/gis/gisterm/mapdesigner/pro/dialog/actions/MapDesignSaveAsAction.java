/*
 * Saves the current map design to a file the user picks in a save dialog that offers a single
 * extension filter. execute gets the file from getSelectedFile and returns silently on cancel.
 * Otherwise it passes the model's current design and the file's absolute path to the persister. A
 * SourceException is shown in a message box instead of propagating.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.persistence.IMapDesignPersister;
import de.gallanix.lib.gui.filechooser.configuration.OneFileFilterSaveConfiguration;
import de.gallanix.lib.gui.resources.BasicActionIconResources;
import de.gallanix.lib.io.SourceException;

import java.awt.Component;
import java.io.File;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.filechooser.SmartFileChooser;
import net.gallanix.commons.swing.filechooser.configuration.IFileChooserSaveConfiguration;
import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;
import net.gallanix.commons.swing.filechooser.result.IFileChooserSaveResult;

public class MapDesignSaveAsAction extends SmartAction {

  private final ObjectModel<IMapDesign> mapDesignModel;
  private final IMapDesignPersister persister;

  public MapDesignSaveAsAction(
      ObjectModel<IMapDesign> mapDesignModel,
      IMapDesignPersister mapDesignPersister) {
    super("Speichern unter", BasicActionIconResources.SAVE_AS);
    this.mapDesignModel = mapDesignModel;
    this.persister = mapDesignPersister;
  }

  @Override
  protected void execute(Component parentComponent) {
    final File file = getSelectedFile(parentComponent);
    if (file == null) {
      return;
    }
    try {
      // The design is read from the model at the moment of saving, so whatever design was last
      // set, for example by the load action, is the one written.
      persister.save(mapDesignModel.getValue(), file.getAbsolutePath());
    }
    catch (SourceException e) {
      SwingMessageIndicator.showMessage(parentComponent, new Message(
          "Speichern fehlgeschlagen",
          e));
    }
  }

  protected File getSelectedFile(Component parentComponent) {
    final SmartFileChooser fileChooser = SmartFileChooser.getInstance();
    final IFileChooserSaveConfiguration configuration = new OneFileFilterSaveConfiguration(false, true, new ExtensionFileFilter(
        "mapdesign"));
    final IFileChooserSaveResult result = fileChooser.performSaveFileChooser(parentComponent, configuration, null, null);
    // A canceled dialog yields null, so execute does nothing. Otherwise the selected file is
    // returned as is, with no extension check in this class.
    if (result.isCanceled()) {
      return null;
    }
    return result.getSelectedFile();
  }

}
