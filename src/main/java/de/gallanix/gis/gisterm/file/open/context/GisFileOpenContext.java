/*
 * Immutable holder of the settings each file-open handler reads: the optional layer metadata
 * hints, the required theme processor, and whether a loaded shapefile should be activated. All
 * three are fixed at construction.
 */
package de.gallanix.gis.gisterm.file.open.context;

import net.gallanix.commons.core.util.Ensure;

public class GisFileOpenContext implements IGisFileOpenContext {

  private final LayerMetaDataHints layerMetaDataHints;
  private final IThemeProcessor themeProcessor;
  private final boolean hasToActivateShapefile;

  public GisFileOpenContext(LayerMetaDataHints layerMetaDataHints, IThemeProcessor themeProcessor) {
    // Defaults to not activating shapefiles.
    this(layerMetaDataHints, themeProcessor, false);
  }

  public GisFileOpenContext(LayerMetaDataHints layerMetaDataHints, IThemeProcessor themeProcessor, boolean hasToActivateShapefile) {
    // Only the theme processor is checked. The hints may be null, and LayerOpenHandler tests for
    // null before applying them.
    Ensure.ensureArgumentNotNull(themeProcessor);
    this.layerMetaDataHints = layerMetaDataHints;
    this.themeProcessor = themeProcessor;
    this.hasToActivateShapefile = hasToActivateShapefile;
  }

  @Override
  public LayerMetaDataHints getLayerMetaDataHints() {
    return layerMetaDataHints;
  }

  @Override
  public IThemeProcessor getThemeProcessor() {
    return themeProcessor;
  }

  @Override
  public boolean hasToActivateShapefile() {
    return hasToActivateShapefile;
  }

}
