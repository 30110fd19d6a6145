/*
 * Runs a subclass's lock release and returns true on success; on an I/O failure it shows an error
 * message and returns false.
 */
package de.gallanix.gis.gisterm.pro.edit.performer;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.lib.io.DisyIOException;

import java.awt.Component;

import net.gallanix.commons.core.message.Message;

public abstract class AbstractReleaseLockPerformer {

  protected abstract void releaseLock() throws DisyIOException;

  public final boolean perform(Component parentComponent) {
    try {
      releaseLock();
      return true;
    } catch (DisyIOException e) {
      SwingMessageIndicator.showMessage(parentComponent, new Message(
          "Zugriffsfehler beim Aufheben der Sperre auf der Datenquelle.", e)); //$NON-NLS-1$
    }
    // Reached only after the I/O failure has been reported.
    return false;
  }
}
