/*
 * Central exception handler for the GISterm application, reporting problems through the GIS
 * module's message indicator. For an exception, it shows one message whose text is built by
 * ExceptionMessageFactory. For any other throwable, it shows a generic severe-error message
 * together with a follow-up action. That action asks the user with a yes/no dialog whether to
 * quit. On yes, it uses the controller's close action if there is one, and otherwise the
 * environment's closeApplication.
 */
package net.gallanix.gisterm.pro.initialize.internal.application;

import de.gallanix.cadenza.core.exception.DisyCentralExceptionHandler;
import de.gallanix.cadenza.core.exception.ExceptionMessageFactory;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.services.ServiceUtilities;
import gis.services.guiconfigurator.GIStermController;
import gis.services.guiconfigurator.GUIConfigurator;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.Action;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.swing.dialog.message.MessageDialogUtilities;

public class GIStermApplicationCentralExceptionHandler extends DisyCentralExceptionHandler {

  /**
   * Resolved only when the dialog is built, so the parent frame may be created after this handler.
   * GisTermApplicationStarter relies on that.
   */
  private final IProvider<? extends Component> parentComponent;

  public GIStermApplicationCentralExceptionHandler( final IProvider<? extends Component> parentComponent ) {
    this.parentComponent = parentComponent;
  }

  @Override
  protected void indicateThrowable( final Throwable exception ) {
    // Handed to showMessage alongside the message. When it runs is decided by the message
    // indicator.
    final Runnable showDialogAction = new Runnable() {
      @Override
      public void run() {
        // Ask user to close the application
        final Message message = new Message( "Schwerer Fehler", "Es wird empfohlen das Programm zu beenden. Soll das Programm jetzt beendet werden?", MessageType.ERROR ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // Looked up at run time, which picks up the application frame current at that moment.
        final Component parent = parentComponent.getObject();
        final boolean close = MessageDialogUtilities.showYesNoDialog( parent, message );
        // Answering no leaves the application running after the error.
        if( !close ) {
          return;
        }
        // close the application
        GUIConfigurator guiConfigurator = ServiceUtilities.getGuiConfigurator( true );
        GIStermController controller = guiConfigurator.getGIStermController();
        final Action closeAction = controller.getCloseAction();
        // The controller's close action is preferred, so quitting takes the same path as the UI's
        // close command. closeApplication is used only when no such action exists.
        if( closeAction != null ) {
          // The runnable itself is the event source, with id ACTION_FIRST and command "close".
          final ActionEvent event = new ActionEvent( this, ActionEvent.ACTION_FIRST, "close" );
          closeAction.actionPerformed( event );
        }
        else {
          GisTerm.getGisTermEnvironment().closeApplication();
        }
      }
    };
    GIStermModule.getMessageIndicator().showMessage( new Message( "GISterm Fehler", "Es ist ein schwerer Fehler aufgetreten.", exception ), showDialogAction ); //$NON-NLS-1$ //$NON-NLS-2$
  }

  @Override
  protected void indicateException( final Exception exception ) {
    // Unlike indicateThrowable, this path offers no close prompt and only shows the message.
    GIStermModule.getMessageIndicator().showMessage( new Message( "GISterm Fehler", ExceptionMessageFactory.createNiceErrorMessageText( exception ), exception ) ); //$NON-NLS-1$
  }
}
