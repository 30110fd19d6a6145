/*
 * Runs a subclass's lock request and turns the outcome into a yes-or-no answer for the user
 * interface. The result is true when the lock is taken, and false after a message has been shown
 * to the user. An I/O failure produces an error message, while a lock held elsewhere and a refused
 * write produce information messages; each message carries the exception.
 */
package de.gallanix.gis.gisterm.pro.edit.performer;

import de.gallanix.cadenza.core.file.lock.UnableToAcquireLockException;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.pro.edit.layer.WriteToDatasourceDeniedException;
import de.gallanix.lib.io.DisyIOException;

import java.awt.Component;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;

public abstract class AbstractAcquireLockPerformer {

  protected abstract void acquireLock() throws DisyIOException, WriteToDatasourceDeniedException, UnableToAcquireLockException;

  /**
   * Final, so every subclass gets the same handling; callers should continue editing only on true.
   * Unchecked exceptions are not caught and pass through.
   */
  public final boolean perform(Component parentComponent) {

    try {
      acquireLock();
      return true;
    } catch (DisyIOException e) {
      SwingMessageIndicator.showMessage(parentComponent, new Message("Zugriffsfehler beim Setzen einer Sperre auf der Datenquelle.", e)); //$NON-NLS-1$
      return false;
    } catch (UnableToAcquireLockException e) {
      SwingMessageIndicator.showMessage(
          parentComponent,
          new Message(
              "Das Thema konnte nicht zur Bearbeitung gesperrt werden. " + "Eventuell wird es gerade von einem anderen Anwender bearbeitet.", MessageType.INFORMATION, e)); //$NON-NLS-1$ //$NON-NLS-2$
      return false;
    } catch (WriteToDatasourceDeniedException e) {
      SwingMessageIndicator.showMessage(
          parentComponent,
          new Message(
              "Das Schreiben auf diese Datenquelle ist nicht möglich. Möglicherweise liegt hierzu keine Berechtigung vor.", MessageType.INFORMATION, e)); //$NON-NLS-1$  
      return false;
    }
  }
}
