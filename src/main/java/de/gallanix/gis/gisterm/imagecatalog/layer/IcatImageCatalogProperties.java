/*
 * Properties for a catalog described by a local icat file. The constructor rejects a descriptor
 * without an image path and resolves a relative image path against the icat file's directory; name
 * and scale range come from the descriptor unless layer hints override them.
 */
package de.gallanix.gis.gisterm.imagecatalog.layer;

import de.gallanix.gis.gisterm.file.open.context.LayerMetaDataHints;

import gis.gisterm.urlres.RasterCatalogFile;

import java.io.File;

public class IcatImageCatalogProperties extends AbstractImageCatalogProperties {

  private final RasterCatalogFile rasterCatalogFile;
  private final String absoluteImagePath;

  public IcatImageCatalogProperties(RasterCatalogFile rasterCatalog, File icatFile,
      LayerMetaDataHints layerMetaDataHints) throws IcatFileformatException {
    super(rasterCatalog.getGisResource().getUnresolvedResourcePath(), layerMetaDataHints);

    String imagePath = rasterCatalog.getImagePath();
    if (imagePath == null) {
      throw new IcatFileformatException("No image path set in icat file.");
    }
    imagePath = imagePath.replace(File.separatorChar, '/');

    rasterCatalogFile = rasterCatalog;
    String icatPath = icatFile.getAbsolutePath().replace(File.separatorChar, '/');
    // Cuts off the file name after the last slash, so /data/cat/a.icat gives the base /data/cat.
    String icatBase = icatPath.substring(0, icatPath.lastIndexOf('/'));
    if (isRelative(imagePath)) {
      absoluteImagePath = new File(icatBase, imagePath).getAbsolutePath();
    }
    else {
      absoluteImagePath = imagePath;
    }
  }

  private static boolean isRelative(String filename) {
    // A path counts as relative if it starts with a dot or contains no slash, so img.tif and
    // ./img.tif are resolved against the icat directory; any other path with a slash is used
    // unchanged.
    return filename.startsWith(".") || filename.indexOf('/') < 0;
  }

  @Override
  public String getAbsoluteImagePath() {
    return absoluteImagePath;
  }

  @Override
  protected String getOriginalCatalogName() {
    return rasterCatalogFile.getCatalogName();
  }

  @Override
  protected double getOriginalMaxScale() {
    return rasterCatalogFile.getMaxScale();
  }

  @Override
  protected double getOriginalMinScale() {
    return rasterCatalogFile.getMinScale();
  }

}
