/*
 * Lists the two kinds of source a connection can point at: file or database.
 */
package de.gallanix.gis.core.layer;

public enum DataSourceType {
  FILE,
  DATABASE
}
