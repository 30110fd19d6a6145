package de.gallanix.gis.gisterm.resources;

import de.gallanix.cadenza.core.resources.UnresolvedPath;

/**
 * The static resource root is a resource root which is not related to other resources and resource
 * roots. Relative resources created for this root are always absolute.
 */
public class StaticGisResourceRoot extends AbsoluteGisResource implements IGisResourceRoot {

  public StaticGisResourceRoot(UnresolvedPath unresolvedResourcePath, String urlString,
      String printName) {
    // The URL of a static root always ends with a slash.
    super(unresolvedResourcePath, endWithSlash(urlString), printName);
  }

  @Override
  public IGisResourceRoot createResourceRoot(String relativePath, String printName) {
    UnresolvedPath unresolvedResourcePath = new UnresolvedPath(getUnresolvedResourcePath()
        .getPathString()
        + relativePath);
    // Both paths are extended by plain concatenation. No separator is added to the unresolved
    // path.
    return new StaticGisResourceRoot(unresolvedResourcePath, getUrlString()
        + relativePath, printName);
  }

  @Override
  public IGisResource createGisResource(UnresolvedPath unresolvedResourcePath, String urlString,
      String printName) {
    // urlString is used as given and is not checked against this root.
    return new AbsoluteGisResource(unresolvedResourcePath, urlString, printName);
  }

  @Override
  public IGisResource createRelativeGisResource(String relativePath, String printName) {
    UnresolvedPath unresolvedResourcePath = new UnresolvedPath(getUnresolvedResourcePath()
        .getPathString()
        + relativePath);
    // Returns an AbsoluteGisResource, so the URL is used without an added slash.
    return new AbsoluteGisResource(unresolvedResourcePath, getUrlString()
        + relativePath, printName);
  }

}
