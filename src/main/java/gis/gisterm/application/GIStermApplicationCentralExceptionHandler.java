/*
 * Passes errors reported to the central handler to the message indicator of GIStermModule. A
 * Throwable is shown with a fixed severe-error text, together with a runnable that asks in a
 * yes/no dialog whether to quit the program. Exceptions get text built by ExceptionMessageFactory
 * and no follow-up action. The application given to the constructor is used only as the parent of
 * that dialog.
 */
package gis.gisterm.application;

import de.gallanix.cadenza.core.exception.DisyCentralExceptionHandler;
import de.gallanix.cadenza.core.exception.ExceptionMessageFactory;

import gis.gisterm.GIStermApplication;
import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.services.ServiceUtilities;
import gis.services.guiconfigurator.GIStermController;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JOptionPane;

import net.gallanix.commons.core.message.Message;

/**
 * Diese Klasse ist gedacht um eine zentrale Stelle für die Exceptionbehandlung in der GISterm-Application zu erhalten.
 */
public class GIStermApplicationCentralExceptionHandler extends DisyCentralExceptionHandler {

  private final GIStermApplication gistermApplication;

  public GIStermApplicationCentralExceptionHandler(final GIStermApplication gistermApplication) {
    this.gistermApplication = gistermApplication;
  }

  @Override
  protected void indicateThrowable(final Throwable exception) {
    final Runnable runnable = new Runnable() {
      @Override
      public void run() {
        final int answer = JOptionPane.showConfirmDialog(gistermApplication.getGisterm(),
            "Es wird empfohlen das Programm zu beenden. Soll das Programm jetzt beendet werden?", "Schwerer Fehler",
            JOptionPane.YES_NO_OPTION);
        // Any answer other than yes, including closing the dialog, leaves the program running.
        if (answer == JOptionPane.YES_OPTION) {
          final GIStermController controller = ServiceUtilities.getGuiConfigurator(true).getGIStermController();
          final Action closeAction = controller.getCloseAction();
          // If the controller has no close action, the environment is closed directly instead.
          if (closeAction != null) {
            // Inside the anonymous class, "this" is the Runnable, so it is the event source, not
            // the handler.
            closeAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "close"));
          }
          else {
            GisTerm.getGisTermEnvironment().closeApplication();
          }
        }
      }
    };
    GIStermModule.getMessageIndicator().showMessage(
        new Message("GISterm Fehler", "Es ist ein schwerer Fehler aufgetreten.", exception), runnable);
  }

  @Override
  protected void indicateException(final Exception exception) {
    GIStermModule.getMessageIndicator().showMessage(
        new Message("GISterm Fehler", ExceptionMessageFactory.createNiceErrorMessageText(exception), exception));
  }
}
