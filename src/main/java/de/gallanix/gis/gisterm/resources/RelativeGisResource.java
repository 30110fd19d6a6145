/*
 * A resource located by a relative path under a root. Its URL is the root's URL followed by the
 * relative path. Its resolved complete path is the root's resolved path followed by the same
 * relative path, so "[maps]" plus "a.shp" gives "[maps]a.shp".
 */
package de.gallanix.gis.gisterm.resources;

import de.gallanix.cadenza.core.resources.UnresolvedPath;

public class RelativeGisResource extends AbstractGisResource {

  private final IGisResourceRoot root;
  private final String relativePath;

  public RelativeGisResource(UnresolvedPath unresolvedResourcePath, IGisResourceRoot root,
      String relativePath, String printName) {

    super(unresolvedResourcePath, root.getUrlString() + relativePath, printName);
    this.root = root;
    this.relativePath = relativePath;
  }

  @Override
  public String getResolvedCompletePath() {
    return root.getResolvedCompletePath() + relativePath;
  }

}
