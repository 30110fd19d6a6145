/*
 * Plain enumeration of two source kinds, Datasource and Jdbc, with no fields or behavior.
 */
package de.gallanix.gisterm.pro.dbadapter.connection;

public enum SourceType {
  Datasource,
  Jdbc;
}
