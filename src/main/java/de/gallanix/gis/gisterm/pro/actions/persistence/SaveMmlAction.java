/*
 * Saves the map of the current view, together with its legend, as an MML file. The action's
 * enabled state follows whether the container holds a view, updated by a container listener.
 * Executing it asks for an output file named after the view and runs the save in a progress
 * dialog. The save runs in an anonymous runnable, which passes any returned error text out through
 * a one-element array. I/O and DOM failures are wrapped on the way out and turned into error
 * messages afterwards.
 */
package de.gallanix.gis.gisterm.pro.actions.persistence;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;
import de.gallanix.gis.gisterm.pro.gisview.event.IGisViewContainerListener;
import de.gallanix.lib.gui.resources.BasicActionIconResources;

import gis.gisterm.map.IGisView;
import gis.gisterm.xawt.GUITools;
import gis.services.mml.MMLService;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

import org.w3c.dom.DOMException;

public class SaveMmlAction extends SmartAction {

  private final IGisViewContainer gisViewContainer;

  public SaveMmlAction(IGisViewContainer gisViewContainer) {
    super("Karte speichern...", BasicActionIconResources.SAVE); //$NON-NLS-1$
    this.gisViewContainer = gisViewContainer;
    // The listener keeps the enabled state in step with view changes, and the direct call below
    // sets it once for the container's state at construction.
    gisViewContainer.addGisViewContainerListener(new IGisViewContainerListener() {

      @Override
      public void gisViewChanged() {
        updateEnabled();
      }
    });
    updateEnabled();
  }

  /**
   * Enabled exactly when the container currently holds a view.
   */
  private void updateEnabled() {
    setEnabled(gisViewContainer.getGisView() != null);
  }

  @Override
  public void execute(Component parentComponent) {
    performSaveCurrentMapDialog(parentComponent);
  }

  private void performSaveCurrentMapDialog(final Component parentComponent) {
    performSaveGisView(parentComponent);
  }

  private void performSaveGisView(final Component parentComponent) {
    final IGisView gisView = gisViewContainer.getGisView();
    // The view is read again here, because it may have changed since the enabled state was last
    // computed.
    if (gisView == null)
      return;
    final File file = GUITools.getMMLOutputFile(parentComponent, gisView.getName());
    if (file == null)
      return;
    // A one-element array lets the anonymous runnable hand the returned error text back to this
    // method, since the local cannot be reassigned from inside it.
    final String[] errorMessage = new String[1];
    ProgressMonitorDialog dialog = new ProgressMonitorDialog(parentComponent, "Karte speichern"); //$NON-NLS-1$
    try {
      dialog.run(new INonInterruptableRunnableWithProgress() {
        @Override
        @SuppressWarnings("unqualified-field-access")
        public void run(IProgressMonitor monitor) throws InvocationTargetException {
          // A total of -1 is passed as the task size, since no step count is known for the save.
          monitor.beginTask("Speichere Karte", -1); //$NON-NLS-1$
          IMapModel mapModel = gisView.getMapModel();
          try {
            errorMessage[0] = MMLService.saveMapWithLegend(mapModel, file);
          }
          catch (IOException e) {
            // The runnable may only throw InvocationTargetException, so checked I/O and DOM
            // failures are wrapped and unpacked again by their cause below.
            throw new InvocationTargetException(e);
          }
          catch (DOMException e) {
            throw new InvocationTargetException(e);
          }
        }
      });
    }
    catch (InvocationTargetException e) {
      // The cause decides the message: an I/O cause is reported as a failure to save the file, and
      // a DOM cause as a failure to create it.
      final Throwable cause = e.getCause();
      if (cause instanceof IOException) {
        SwingMessageIndicator.showMessage(parentComponent, new Message("Fehler beim Speichern der MML-Datei.", e)); //$NON-NLS-1$
      }
      else if (cause instanceof DOMException) {
        SwingMessageIndicator.showMessage(parentComponent, new Message("Fehler beim Anlegen der MML-Datei.", e)); //$NON-NLS-1$
      }
      else {
        // Any other cause is rethrown unchecked rather than shown to the user.
        throw new RuntimeException(e);
      }
    }
    // Text returned by the save is shown as an error only when it is non-null and non-empty; null
    // or "" means nothing to report.
    if (errorMessage[0] != null && errorMessage[0].length() != 0)
      SwingMessageIndicator.showMessage(parentComponent, new Message(errorMessage[0].toString(), MessageType.ERROR));
  }
}
