/*
 * Shared state of the GIS resources: a required unresolved path, a URL string normalized to
 * forward slashes at construction, and a print name that can be changed. Subclasses supply
 * getResolvedCompletePath and use endWithSlash to make directory-like URLs end in a slash.
 */
package de.gallanix.gis.gisterm.resources;

import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.lib.basics.net.UrlUtilities;

import net.gallanix.commons.core.util.Ensure;

/**
 * Abstract base class for GIS resources.
 * Backslashes in the given URL are replaced with slashes.
 */
public abstract class AbstractGisResource implements IGisResource {

  private static final String SLASH = "/";
  private final String urlString;
  private final UnresolvedPath unresolvedResourcePath;
  private String printName;

  public AbstractGisResource(UnresolvedPath unresolvedResourcePath, String urlString, String printName) {
    Ensure.ensureArgumentNotNull(unresolvedResourcePath);
    this.unresolvedResourcePath = unresolvedResourcePath;
    // For example "C:\data\a.shp" is stored as "C:/data/a.shp"; a null urlString fails here with a
    // NullPointerException.
    this.urlString = getFormattedUrlString(urlString);
    this.printName = printName;
  }
  
  @Override
  public final UnresolvedPath getUnresolvedResourcePath() {
    return unresolvedResourcePath;
  }
  
  private static String getFormattedUrlString(String urlString) {
    return urlString.replace('\\', '/');
  }
  
  @Override
  public final String getUrlString() {
    return urlString;
  }

  @Override
  public final String getPrintName() {
    return printName;
  }
  
  @Override
  public final void setPrintName(String printName) {
    this.printName = printName;
  }
  
  protected static String endWithSlash(String urlString) {
    if(urlString.endsWith(SLASH)) {
      return urlString;
    }
    return urlString + SLASH;
  }
  
  @Override
  public String getUnextendedUrlString() {
    return UrlUtilities.removeExtension(getUrlString());
  }

}
