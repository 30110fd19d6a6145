/*
 * Turns a raw URL string, which may start with a bracketed prefix, into a GIS resource.
 */
package de.gallanix.gis.gisterm.resources;

import de.gallanix.cadenza.core.resources.UnresolvedPath;

public interface IUrlResourceRootRegistry {

  public IGisResource readGisResource(UnresolvedPath unresolvedResourcePath,
      String rawUrlString, String printName);

}
