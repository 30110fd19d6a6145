/*
 * A sub-directory root made of a base root plus a relative path that ends in a slash. Nested roots
 * and resources created from it are built against that same base root with the combined relative
 * path, rather than through this root. Their resolved paths are therefore the base root's resolved
 * path plus one relative path.
 */
package de.gallanix.gis.gisterm.resources;

import de.gallanix.cadenza.core.resources.UnresolvedPath;

import net.gallanix.commons.core.util.Ensure;

public class RelativeGisResourceRoot extends AbstractGisResource implements IGisResourceRoot {

  private final String relativePath;
  private final IGisResourceRoot root;

  public RelativeGisResourceRoot(IGisResourceRoot root, String relativePath, String printName) {
    super(new UnresolvedPath(endWithSlash(root.getUnresolvedResourcePath().getPathString() + relativePath)),
        endWithSlash(root.getUrlString() + relativePath), printName);
    this.root = root;
    this.relativePath = endWithSlash(relativePath);
  }

  @Override
  public IGisResourceRoot createResourceRoot(String relativePathName, String printName) {
    // The base root is passed on, and the relative paths are joined, so the nesting depth never
    // adds a chain of roots.
    return new RelativeGisResourceRoot(root, relativePath + relativePathName, printName);
  }

  @Override
  public IGisResource createGisResource(UnresolvedPath unresolvedResourcePath, String urlString,
      String printName) {
    Ensure.ensureTrue("String should start with " + getUrlString(), urlString.startsWith(getUrlString()));
    String relativeMapResourcePath = urlString.substring(getUrlString().length());
    return new RelativeGisResource(unresolvedResourcePath, root, relativePath
        + relativeMapResourcePath, printName);
  }

  @Override
  public IGisResource createRelativeGisResource(String relativePathName, String printName) {
    UnresolvedPath unresolvedResourcePath = new UnresolvedPath(getUnresolvedResourcePath()
        .getPathString()
        + relativePathName);
    return new RelativeGisResource(unresolvedResourcePath, root, relativePath + relativePathName, printName);
  }

  public IGisResourceRoot getRoot() {
    return root;
  }

  @Override
  public String getResolvedCompletePath() {
    return endWithSlash(root.getResolvedCompletePath() + relativePath);
  }

}
