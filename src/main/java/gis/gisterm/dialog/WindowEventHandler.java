/*
 * Handles a window closing by firing the close action set on the GUI controller, with this handler
 * as source and "close" as command. If no such action is set, it closes the application through
 * the GisTerm environment.
 */
package gis.gisterm.dialog;

import gis.gisterm.GisTerm;
import gis.services.ServiceUtilities;
import gis.services.guiconfigurator.GIStermController;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Action;

public class WindowEventHandler extends WindowAdapter {

  @Override
  public void windowClosing(WindowEvent e) {
    final GIStermController controller = ServiceUtilities.getGuiConfigurator(true).getGIStermController();
    final Action closeAction = controller.getCloseAction();
    if (closeAction != null) {
      closeAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "close")); //$NON-NLS-1$
    } else {
      GisTerm.getGisTermEnvironment().closeApplication();
    }
  }
}
