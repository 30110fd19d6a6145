/*
 * Properties for a catalog described by an icat file loaded from a URL. Unlike the local variant
 * it takes no layer hints, so name and scale range always come straight from the descriptor, and
 * the saved path is the descriptor's URL. A relative image path is resolved against the URL's
 * parent.
 */
package de.gallanix.gis.gisterm.imagecatalog.layer;

import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.lib.basics.net.UrlUtilities;
import de.gallanix.lib.io.FileUtilities;

import gis.gisterm.urlres.IRasterCatalogFile;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlIcatImageCatalogProperties implements IImageCatalogProperties {

  private final UnresolvedPath unresolvedPath;
  private final IRasterCatalogFile rasterCatalogFile;
  private final String absoluteImagePath;

  public UrlIcatImageCatalogProperties(IRasterCatalogFile rasterCatalog)
      throws IcatFileformatException, MalformedURLException {
    super();
    String imagePath = rasterCatalog.getImagePath();
    if (imagePath == null) {
      throw new IcatFileformatException("No image path set in icat file.");
    }
    // Backslashes are replaced whatever the platform, since the path is joined into a URL, e.g.
    // tiles\a.tif becomes tiles/a.tif.
    imagePath = imagePath.replace('\\', '/');
    unresolvedPath = new UnresolvedPath(rasterCatalog.getUrl().toExternalForm());
    rasterCatalogFile = rasterCatalog;
    URL icatBase = UrlUtilities.getParent(rasterCatalog.getUrl());
    if (isRelative(imagePath)) {
      // With the descriptor's parent location as base, img.tif or ./img.tif becomes a full URL
      // string beside the icat file.
      absoluteImagePath = FileUtilities.createUrl(icatBase, imagePath).toExternalForm();
    }
    else {
      absoluteImagePath = imagePath;
    }
  }

  private static boolean isRelative(String filename) {
    return filename.startsWith(".") || filename.indexOf('/') < 0;
  }

  @Override
  public String getAbsoluteImagePath() {
    return absoluteImagePath;
  }

  @Override
  public String getCatalogName() {
    return rasterCatalogFile.getCatalogName();
  }

  @Override
  public double getInitialMinScale() {
    return rasterCatalogFile.getMinScale();
  }

  @Override
  public double getInitialMaxScale() {
    return rasterCatalogFile.getMaxScale();
  }

  @Override
  public UnresolvedPath getMmlSaveString() {
    return unresolvedPath;
  }

}
