/*
 * Builds a ConnectRequest from the page model when the action runs and passes it to
 * openGisSystemSessionAsync. The model is read only at that moment, so edits made after
 * construction are included.
 */
package de.gallanix.gisterm.pro.dbadapter;

import de.gallanix.gisterm.pro.util.IAction;

import gis.gisterm.session.GisSystemSessionManager;
import gis.gistermserver.management.ConnectRequest;

import java.awt.Component;

public class DbAdapterConnectAction implements IAction {

  private final GisSystemSessionManager sessionManager;
  private final IDbAdapterPageModel pageModel;

  public DbAdapterConnectAction(GisSystemSessionManager sessionManager, IDbAdapterPageModel pageModel) {
    this.sessionManager = sessionManager;
    this.pageModel = pageModel;
  }

  @Override
  public void execute(Component parentComponent) {
    ConnectRequest connectRequest = pageModel.createConnectRequest();
    sessionManager.openGisSystemSessionAsync(parentComponent, connectRequest);
  }

}
