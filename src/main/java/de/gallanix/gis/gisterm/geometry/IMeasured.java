/*
 * Marks geometries that report whether they carry measure values; the only query is deprecated.
 */
package de.gallanix.gis.gisterm.geometry;

public interface IMeasured {
  @Deprecated
  public boolean isMeasured();
}
