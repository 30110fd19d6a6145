/*
 * Supplies a layer id on demand, read when the attribute table action runs.
 */
package de.gallanix.gis.services.arcims.layer;

public interface ILayerIdProvider {

  public String getLayerId();

}
