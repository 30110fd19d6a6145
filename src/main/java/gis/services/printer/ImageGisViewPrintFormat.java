/*
 * Holds fixed settings for exporting a GIS view as an image: file format, resolution, map canvas
 * strategy, and whether a legend and a scale are shown. The constructor rejects null for the three
 * object arguments through Ensure, so the getters never return null for them.
 * createImageOutputOptions passes only the resolution and file format on to the image encoder.
 */
package gis.services.printer;

import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;
import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.ImageOutputFormatOptions;
import de.gallanix.lib.image.ImageResolution;

import gis.services.printer.format.IGisViewPrintFormat;

import net.gallanix.commons.core.util.Ensure;

public class ImageGisViewPrintFormat  implements IGisViewPrintFormat {
  private final ImageFileFormat imageFileFormat;
  private final boolean showLegend;
  private final boolean showScale;
  private final ImageResolution resolution;
  private final MapCanvasStrategyType mapCanvasStrategyType;

  public ImageGisViewPrintFormat(ImageFileFormat imageFileFormat, ImageResolution resolution, MapCanvasStrategyType type, boolean showLegend, boolean showScale) {
    Ensure.ensureArgumentNotNull(imageFileFormat);
    Ensure.ensureArgumentNotNull(resolution);
    Ensure.ensureArgumentNotNull(type);
    
    this.mapCanvasStrategyType = type;
    this.resolution = resolution;
    this.showLegend = showLegend;
    this.showScale = showScale;
    this.imageFileFormat = imageFileFormat;
  }

  @Override
  public boolean isShowLegend() {
    return showLegend;
  }

  @Override
  public boolean isShowScale() {
    return showScale;
  }

  @Override
  public ImageResolution getImageResolution() {
    return resolution;
  }

  @Override
  public ImageFileFormat getImageFileFormat() {
    return imageFileFormat;
  }

  @Override
  public MapCanvasStrategyType getMapCanvasStrategyType() {
    return mapCanvasStrategyType;
  }

  @Override
  public ImageOutputFormatOptions createImageOutputOptions() {
    // Builds a new options object on every call. Legend, scale and canvas strategy are not part of
    // it.
    return new ImageOutputFormatOptions(resolution, imageFileFormat);
  }
}
