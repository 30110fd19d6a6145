/*
 * Turns failures of the dBASE catalog export into message dialogs over the given component.
 * IOException and DisyIOException get a file-access title, any other throwable gets a
 * dBASE-creation title, and both messages carry the throwable itself.
 */
package de.gallanix.gis.pro.services.icatgen.action;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.operation.progress.StandardProgressErrorHandler;
import de.gallanix.lib.io.DisyIOException;

import java.awt.Component;
import java.io.IOException;

import net.gallanix.commons.core.message.Message;

public class DbaseCreateErrorHandler extends StandardProgressErrorHandler {
  
  @Override
  protected void handleCausingError(Component component, Throwable throwable) {
    if (throwable instanceof IOException || throwable instanceof DisyIOException) {
      String title= "Fehler beim Zugriff auf eine Datei.";
      SwingMessageIndicator.showMessage(component, new Message(title, throwable));
    }
    else {
      String title= "Fehler beim Erzeugen der dBASE-Datei.";
      SwingMessageIndicator.showMessage(component, new Message(title, throwable));
    }
  }

  /**
   * An interruption shows no message, so a cancelled export ends quietly.
   */
  @Override
  protected void handleInterruption(Component component) {
    // do nothing
  }
}
