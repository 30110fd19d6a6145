/*
 * Looks up version-specific capabilities XML names and reports which WMS version strings it
 * accepts.
 */
package de.gallanix.gis.services.wms.capabilities;

public interface IWmsConstantsProvider {
  public String getWmsConstant(String constantName);

  public boolean isVersionSupported(String version);
}
