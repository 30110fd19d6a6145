/*
 * Supplies an Srs on request; NullSrsProvider's implementation always answers null.
 */
package de.gallanix.gis.core.srs;

public interface ISrsProvider {

  public Srs getSrs();
}
