/*
 * A GIS resource that acts as a directory-like root. Nested roots and resources are created from
 * it, either from a path relative to the root or from a full URL beneath it.
 */
package de.gallanix.gis.gisterm.resources;

import de.gallanix.cadenza.core.resources.UnresolvedPath;

public interface IGisResourceRoot extends IGisResource {

  public IGisResourceRoot createResourceRoot(String relativePath, String printName);

  public IGisResource createGisResource(UnresolvedPath unresolvedResourcePath, String urlString,
      String printName);

  public IGisResource createRelativeGisResource(String relativePath, String printName);
}
