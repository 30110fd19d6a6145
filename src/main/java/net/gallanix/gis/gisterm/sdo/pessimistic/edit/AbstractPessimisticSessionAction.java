/*
 * Base class for the session menu actions. execute runs the subclass's perform inside a progress
 * dialog titled with the action's name. If perform fails, it shows a message built from a fixed
 * error text and the underlying cause. Subclasses supply only the name, that error text and
 * perform.
 */
package net.gallanix.gis.gisterm.sdo.pessimistic.edit;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import javax.swing.Icon;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;
import net.gallanix.gis.cadenza.pessimistic.edit.PessimisticEditSessionException;

public abstract class AbstractPessimisticSessionAction extends SmartAction {

  /**
   * Text shown when perform fails; it is fixed for each action at construction.
   */
  private final String errorMessage;

  public AbstractPessimisticSessionAction(
      String name,
      String errorMessage,
      Icon icon) {
    super(name, icon);
    this.errorMessage = errorMessage;
  }

  public AbstractPessimisticSessionAction(String name, String errorMessage) {
    super(name);
    this.errorMessage = errorMessage;
  }

  @Override
  protected void execute(final Component parentComponent) {
    ProgressMonitorDialog dialog = new ProgressMonitorDialog(parentComponent, getName());
    try {
      dialog.run(new INonInterruptableRunnableWithProgress() {

        @Override
        public void run(IProgressMonitor monitor) throws InvocationTargetException {
          // The total work is unknown because perform gets no monitor and reports no progress.
          monitor.beginTaskWithUnknownTotalWork(getName());
          try {
            perform(parentComponent);
          } catch (PessimisticEditSessionException e) {
            // Wrapping lets the checked session exception leave run, whose signature only allows
            // InvocationTargetException; unchecked exceptions from perform are not wrapped here.
            throw new InvocationTargetException(e);
          }
        }
      });
    } catch (InvocationTargetException e) {
      // For failures wrapped above, getCause() yields the original
      // PessimisticEditSessionException, so the message carries the root error rather than the
      // wrapper.
      SwingMessageIndicator.showMessage(parentComponent, new Message(errorMessage, e.getCause()));
    }
  }

  protected abstract void perform(Component parentComponent) throws PessimisticEditSessionException;
}
