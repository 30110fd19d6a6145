package de.gallanix.lib.server.db;

import java.rmi.RemoteException;

/**
 * What a JDBC connection is opened with: driver, URL and the user's credentials; a spec may live on
 * a server, so the getters may fail remotely.
 */
public interface ConnectionSpec
{
  String getDriverName() throws RemoteException;

  String getJdbcURL() throws RemoteException;

  String getUserName() throws RemoteException;

  String getPassWord() throws RemoteException;

  /** @return how many connections a pool may open with this spec at most */
  int getMaxConnectionCount();
}
