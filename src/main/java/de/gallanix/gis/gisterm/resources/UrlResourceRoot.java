/*
 * The top-level root behind a "[prefix]" placeholder. Its URL is the configured URL ending in a
 * slash, and both its unresolved and resolved complete paths are "[prefix]". Resources and
 * sub-roots created from it are relative to this root, so their resolved paths keep the
 * placeholder while their URLs point at the real location.
 */
package de.gallanix.gis.gisterm.resources;

import de.gallanix.cadenza.core.resources.UnresolvedPath;

import net.gallanix.commons.core.util.Ensure;

public class UrlResourceRoot extends AbstractGisResource implements IGisResourceRoot {

  private final String prefix;

  public UrlResourceRoot(String prefix, String urlPath) {
    super(new UnresolvedPath("[" + prefix + "]"), endWithSlash(urlPath), getDefaultPrintName(urlPath));
    this.prefix = prefix;
  }

  private static String getDefaultPrintName(String urlPath) {
    int lastSubDirectoryStartIndex = urlPath.lastIndexOf('/', urlPath.lastIndexOf('/') - 1) + 1;
    return urlPath.substring(lastSubDirectoryStartIndex);
  }

  public String getPrefix() {
    return prefix;
  }

  @Override
  public IGisResourceRoot createResourceRoot(String relativePath, String printName) {
    return new RelativeGisResourceRoot(this, relativePath, printName);
  }

  @Override
  public IGisResource createGisResource(UnresolvedPath unresolvedResourcePath,
      String urlString, String printName) {
    // The URL must start with this root's URL; the remainder becomes the relative path.
    Ensure.ensureArgumentTrue(urlString.startsWith(getUrlString()));
    String relativeMapResourcePath = urlString.substring(getUrlString().length());
    return new RelativeGisResource(unresolvedResourcePath, this,
        relativeMapResourcePath, printName);
  }

  @Override
  public IGisResource createRelativeGisResource(String relativePathName, String printName) {
    UnresolvedPath unresolvedResourcePath = new UnresolvedPath(getUnresolvedResourcePath()
        .getPathString()
        + relativePathName);

    return new RelativeGisResource(unresolvedResourcePath, this, relativePathName, printName);
  }

  @Override
  public String getResolvedCompletePath() {
    return "[" + prefix + "]";
  }

}
