/*
 * Page model that owns one DbConnectModel built from the given setup. It pairs that model's
 * connection parameters with the fixed system name to form a ConnectRequest.
 */
package de.gallanix.gisterm.pro.dbadapter;

import de.gallanix.gisterm.pro.dbadapter.connection.DbConnectModel;
import de.gallanix.gisterm.pro.dbadapter.connection.IDbConnectSetup;

import gis.gistermserver.management.ConnectRequest;
import gis.gistermserver.management.IConnectionParameters;

public class DbAdapterPageModel implements IDbAdapterPageModel {

  private final DbConnectModel dialogModel;
  private final String systemName;

  public DbAdapterPageModel(IDbConnectSetup setup, String systemName) {
    this.systemName = systemName;
    dialogModel = new DbConnectModel(setup);
  }

  @Override
  public DbConnectModel getConnectionParameterModel() {
    return dialogModel;
  }

  @Override
  public ConnectRequest createConnectRequest() {
    // The parameters are created fresh on each call, so they reflect the current choice: a data
    // source, or a JDBC URL with authorization.
    IConnectionParameters connectionParameters = dialogModel
        .createConnectionParameters();
    return ConnectRequest.getFor(systemName, connectionParameters);
  }
}
