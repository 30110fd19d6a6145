/*
 * Menu action that opens a database connection. It first asks the session manager to connect to
 * the GIS term server. Only when a server comes back does it show the login dialog, which is bound
 * to the same session manager.
 */
package gis.services.guiconfigurator;

import gis.gisterm.GIStermResources;
import gis.gisterm.dialog.AuthorizationDialog;
import gis.gisterm.session.GisSystemSessionManager;
import gis.gistermserver.GisTermServerInterface;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

public final class OpenDataAccessAction extends SmartAction {

  private final GisSystemSessionManager sessionManager;

  public OpenDataAccessAction(final GisSystemSessionManager sessionManager) {
    super(
        "Datenbankverbindung öffnen...",
        GIStermResources.getInstance().getImageIcon("menu/open_session.gif"));
    this.sessionManager = sessionManager;
  }

  @Override
  protected void execute(final Component parentComponent) {
    final GisTermServerInterface server =
        sessionManager.performConnectToGisTermServer(parentComponent);
    // A null server ends the action here, and the login dialog is never shown.
    if (server == null) {
      return;
    }
    final AuthorizationDialog loginDialog =
        new AuthorizationDialog(parentComponent, sessionManager);
    loginDialog.setVisible(true);
  }
}
