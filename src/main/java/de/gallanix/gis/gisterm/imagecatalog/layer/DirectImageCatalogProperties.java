/*
 * Properties for a catalog made from one image file opened directly, without a catalog descriptor.
 * The image path is the file's slashed absolute name, the save path is the file's URL, and the
 * fallback name and scale range come from the file name and the module-wide image catalog
 * settings.
 */
package de.gallanix.gis.gisterm.imagecatalog.layer;

import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.gis.gisterm.file.open.context.LayerMetaDataHints;
import de.gallanix.lib.io.FileUtilities;

import gis.gisterm.GIStermModule;

import java.io.File;

public class DirectImageCatalogProperties extends AbstractImageCatalogProperties {

  private final String absoluteImagePath;

  private DirectImageCatalogProperties(
      String absoluteImagePath, UnresolvedPath saveString, LayerMetaDataHints layerMetaDataHints) {
    super(saveString, layerMetaDataHints);
    this.absoluteImagePath = absoluteImagePath;
  }

  public DirectImageCatalogProperties(File file, LayerMetaDataHints layerMetaDataHints) {
    this(
        FileUtilities.getSlashedAbsoluteFilename(file),
        new UnresolvedPath(FileUtilities.toUrl(file).toExternalForm()),
        layerMetaDataHints);
  }

  @Override
  public String getAbsoluteImagePath() {
    return absoluteImagePath;
  }

  @Override
  protected double getOriginalMaxScale() {
    return GIStermModule.getInstance().getProperties().getImageCatalogMaxScale();
  }

  @Override
  protected double getOriginalMinScale() {
    return GIStermModule.getInstance().getProperties().getImageCatalogMinScale();
  }

  @Override
  protected String getOriginalCatalogName() {
    // Keeps only the last path segment, so a path ending in /maps/ortho.tif gives ortho.tif.
    return new File(getAbsoluteImagePath()).getName();
  }

}
