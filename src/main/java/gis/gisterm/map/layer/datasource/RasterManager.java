/*
 * Holds the raster options and colour lookup table for one raster loader and applies them to
 * loaded images. Setting options that differ from the current ones makes the loader restart all
 * its queries, so images are loaded again with the new options.
 */
package gis.gisterm.map.layer.datasource;

import de.gallanix.gis.gisterm.map.layer.raster.RasterOptions;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.tools.imaging.IImageRepresentation;
import de.gallanix.tools.imaging.InvalidImageOperationException;
import de.gallanix.tools.imaging.colormodel.ColorLookupTable;
import de.gallanix.tools.imaging.colormodel.IColorLookupTable;

import net.gallanix.commons.core.util.Ensure;

public class RasterManager {

  private final static Logger logger = Logging.getLogger(RasterManager.class);

  private  RasterOptions rasterOptions = new RasterOptions();
  private IColorLookupTable colorLookupTable;
  private final IRasterLoader rasterLoader;

  public RasterManager(IRasterLoader rasterLoader) {
    Ensure.ensureArgumentNotNull(rasterLoader);
    this.rasterLoader = rasterLoader;
  }

  public RasterOptions getRasterOptions() {
    return rasterOptions;
  }

  public void setRasterOptions(RasterOptions rasterOptions) {
    // An equal options value is ignored, so no queries restart when nothing changed.
    if (this.rasterOptions.equals(rasterOptions)) {
      return;
    }
    this.rasterOptions = rasterOptions;
    rasterLoader.restartAllQueries();
  }

  public IColorLookupTable getColorLookupTable() {
    return colorLookupTable;
  }

  public void setColorLookupTable(IColorLookupTable colorLookupTable) {
    this.colorLookupTable = colorLookupTable;
  }

  public IImageRepresentation applyRasterOptions(IImageRepresentation image) {
    // The lookup table is created lazily from the colour model of the first image passed in and
    // kept for later images.
    if (colorLookupTable == null) {
      colorLookupTable = ColorLookupTable.createFrom(image.getColorModel());
    }
    // Each transformation is optional. If it throws InvalidImageOperationException, the step is
    // logged at debug level and the image from the previous step carries on.
    try {
      image = image.getTransformedInstance(rasterOptions.getColorModificationTable());
    }
    catch (InvalidImageOperationException e) {
      logger.debug("Ignoring colorLookupTableTransformation", e);
    }
    try {
      image = image.getTranslucentInstance(rasterOptions.getGlobalTransparency());
    }
    catch (InvalidImageOperationException e) {
      logger.debug("Ignoring global transparency transformation", e);
    }
    return image;
  }
}
