/*
 * Authorization choice: Anonymous sends an empty Authorization, while Specified sends the entered
 * user name and password.
 */
package de.gallanix.gisterm.pro.dbadapter.connection;

public enum AuthorizationType {
  Anonymous, Specified
}
