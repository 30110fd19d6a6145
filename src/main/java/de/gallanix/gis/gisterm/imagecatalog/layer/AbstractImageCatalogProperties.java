/*
 * Base for catalog properties where optional layer metadata hints override values taken from the
 * catalog source. The public name and scale getters are final and consult the hints first, calling
 * an abstract getOriginal... hook only when no hints were given; the save path is returned as it
 * was passed in.
 */
package de.gallanix.gis.gisterm.imagecatalog.layer;

import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.gis.gisterm.file.open.context.LayerMetaDataHints;

public abstract class AbstractImageCatalogProperties implements IImageCatalogProperties {

  /**
   * May be null; null means every final getter falls back to the subclass's original values.
   */
  private final LayerMetaDataHints layerMetaDataHints;
  private final UnresolvedPath unresolvedPath;

  public AbstractImageCatalogProperties(UnresolvedPath unresolvedPath,
      LayerMetaDataHints layerMetaDataHints) {
    super();
    this.unresolvedPath = unresolvedPath;
    this.layerMetaDataHints = layerMetaDataHints;
  }

  @Override
  public final UnresolvedPath getMmlSaveString() {
    return unresolvedPath;
  }

  @Override
  public final String getCatalogName() {
    if (layerMetaDataHints != null) {
      return layerMetaDataHints.getDisplayName();
    }
    return getOriginalCatalogName();
  }

  protected abstract String getOriginalCatalogName();

  @Override
  public final double getInitialMaxScale() {
    if (layerMetaDataHints != null) {
      return layerMetaDataHints.getScaleRange().getMax();
    }
    return getOriginalMaxScale();
  }

  protected abstract double getOriginalMaxScale();

  @Override
  public final double getInitialMinScale() {
    if (layerMetaDataHints != null) {
      return layerMetaDataHints.getScaleRange().getMin();
    }
    return getOriginalMinScale();
  }

  protected abstract double getOriginalMinScale();

}
