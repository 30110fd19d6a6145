/*
 * A GIS resource whose URL is already complete. Its resolved complete path is just the normalized
 * URL string, with no root or prefix involved.
 */
package de.gallanix.gis.gisterm.resources;

import de.gallanix.cadenza.core.resources.UnresolvedPath;

public class AbsoluteGisResource extends AbstractGisResource {

  public AbsoluteGisResource(UnresolvedPath unresolvedResourcePath, String urlString,
      String printName) {
    super(unresolvedResourcePath, urlString, printName);
  }

  @Override
  public String getResolvedCompletePath() {
    return getUrlString();
  }
}
