package de.gallanix.gis.core.srs;

/**
 * A spatial reference system, named by authority and code, e.g. "EPSG:31467".
 */
public interface ISrs {

  /**
   * Authority and code, separated by a colon.
   */
  String getName();

  String getAuthority();

  int getCode();
}
