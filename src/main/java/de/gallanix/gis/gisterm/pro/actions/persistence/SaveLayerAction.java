/*
 * Saves a theme as a layer file on the local file system. After the base class has validated the
 * theme, saveLayer asks the user for an output file. It then writes the theme through the
 * inherited stream-based save, inside a busy block. An I/O failure is shown as an error message
 * rather than thrown.
 */
package de.gallanix.gis.gisterm.pro.actions.persistence;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.lib.gui.resources.BasicActionIconResources;
import de.gallanix.lib.io.IOUtilities;

import gis.gisterm.xawt.GUITools;
import gis.services.BusyUtilities;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.util.SimpleBlock;

public class SaveLayerAction extends AbstractLayerPersistenceAction {

  public SaveLayerAction() {
    this(null);
  }

  public SaveLayerAction(ITheme optionallyProvidedTheme) {
    super("Thema speichern...", BasicActionIconResources.SAVE, optionallyProvidedTheme); //$NON-NLS-1$
  }

  @Override
  protected void saveLayer(final Component parentComponent, ITheme theme) {
    // A null result means the user cancelled the file dialog, so nothing is written.
    File saveFile = GUITools.getLayerOutputfile(parentComponent, "Layer"); //$NON-NLS-1$
    if (saveFile == null)
      return;

    saveLayer(parentComponent, theme, saveFile);
  }

  private void saveLayer(final Component parentComponent, final ITheme saveTheme, final File saveFile) {
    // The write runs inside a busy block; the file chooser step above stays outside it.
    BusyUtilities.performBusyBlock(new SimpleBlock() {

      @Override
      public void execute() {
        performSaveLayer(parentComponent, saveTheme, saveFile);
      }
    });
  }

  /**
   * The stream starts as null so that the finally block can close whatever was opened, including
   * when the FileOutputStream constructor itself throws.
   */
  private void performSaveLayer(final Component parentComponent, ITheme saveTheme, File saveFile) {
    OutputStream stream = null;
    try {
      stream = new FileOutputStream(saveFile);
      performSaveLayer(saveTheme, stream);
    }
    catch (IOException exception) {
      SwingMessageIndicator.showMessage(parentComponent, new Message(
          "Das Thema konnte nicht gespeichert werden.", exception)); //$NON-NLS-1$
    }
    finally {
      IOUtilities.close(stream);
    }
  }
}
