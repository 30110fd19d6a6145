/*
 * Connects the wizard page and the connect action: it exposes the editable connection model and
 * builds a ConnectRequest from that model's current values.
 */
package de.gallanix.gisterm.pro.dbadapter;

import de.gallanix.gisterm.pro.dbadapter.connection.DbConnectModel;

import gis.gistermserver.management.ConnectRequest;

public interface IDbAdapterPageModel {

  public DbConnectModel getConnectionParameterModel();

  public ConnectRequest createConnectRequest();
}
