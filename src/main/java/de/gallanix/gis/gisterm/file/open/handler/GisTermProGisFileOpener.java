/*
 * Runs one file-open handler under a progress dialog and reports the outcome to the user.
 * performOpen builds a MapModelThemeAdder from the add context and wraps the handler call in a
 * local runnable. After the run, it collects theme errors into the shared ErrorAggregator and
 * shows them. Handler failures leave the runnable as an InvocationTargetException and are shown as
 * messages, and cancellation shows an information message. In both of those cases an empty theme
 * array is returned.
 */
package de.gallanix.gis.gisterm.file.open.handler;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.file.open.IMapModelThemeAddContext;
import de.gallanix.gis.gisterm.file.open.MapModelThemeAdder;
import de.gallanix.gis.gisterm.file.open.context.IGisFileOpenContext;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.persistence.MapPersistenceUtilities;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import gis.services.MessageUtilities;

import java.awt.Component;
import java.io.File;
import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

public class GisTermProGisFileOpener {

  public static final ITheme[] performOpen(
      Component parentComponent,
      final IGisFileOpenHandler openHandler,
      final File file,
      final IGisFileOpenContext openContext,
      IMapModelThemeAddContext mapModelThemeAddContext) {
    // One adder per call: handlers may stage themes in its map model and then call
    // applyChangesIfAllowed on it.
    final MapModelThemeAdder themeAdder = new MapModelThemeAdder(mapModelThemeAddContext);
    ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(parentComponent, openHandler.getProgressTitle());
    try {
      // Shared by the handler, which may record problems in it, and by the later theme error
      // collection, so every problem appears in one report.
      final ErrorAggregator errorAggregator = new ErrorAggregator();

      class OpenFileRunnable implements IInterruptableRunnableWithProgress {
        private ITheme[] themes;

        @Override
        public void run(IProgressMonitor monitor, ICancelable cancelable) throws InterruptedException, InvocationTargetException {
          try {
            // The runnable may only throw InterruptedException and InvocationTargetException. The
            // handler's DisyIOException and MessageException are therefore wrapped here and
            // unwrapped in the catch below.
            themes = openHandler.performOpen(monitor, cancelable, file, openContext, errorAggregator, themeAdder);
          }
          catch (DisyIOException e) {
            throw new InvocationTargetException(e);
          }
          catch (MessageException e) {
            throw new InvocationTargetException(e);
          }
        }

        public ITheme[] finish() {
          return themes;
        }
      }
      final OpenFileRunnable runnable = new OpenFileRunnable();
      progressMonitorDialog.run(runnable);
      ITheme[] loadedThemes = runnable.finish();
      // Errors stored on the loaded themes are merged with the errors the handler recorded before
      // anything is shown.
      MapPersistenceUtilities.collectErrorsFromThemes(loadedThemes, errorAggregator);
      MessageUtilities.indicateErrorsIfAny(parentComponent, "Beim Laden der Datei " + file.getAbsolutePath()
          + " ist ein Fehler aufgetreten.", errorAggregator);
      return loadedThemes;
    }
    catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      // A MessageException carries its own user-facing message. Any other cause, such as a wrapped
      // DisyIOException, gets a generic message naming the file's absolute path.
      if (cause instanceof MessageException) {
        MessageException messageException = (MessageException) cause;
        SwingMessageIndicator.showMessage(parentComponent, messageException.getMessageObject());
      }
      else {
        SwingMessageIndicator.showMessage(parentComponent,
            new Message("Die Datei " + file.getAbsolutePath() + " konnte nicht geladen werden.", cause));
      }
    }
    catch (InterruptedException e) {
      SwingMessageIndicator.showMessage(parentComponent, new Message("Der Vorgang wurde abgebrochen.", MessageType.INFORMATION));
    }
    // Reached only after a failure or a cancellation, and callers then get an empty array rather
    // than null.
    return new ITheme[0];
  }
}
