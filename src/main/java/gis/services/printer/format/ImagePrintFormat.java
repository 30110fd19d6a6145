/*
 * Print format for image output pairing a resolution with a file format; legend and scale are off
 * until set. All constructors lead to the resolution-and-format one, defaulting to NORMAL
 * resolution and GIF.
 */
package gis.services.printer.format;

import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.ImageOutputFormatOptions;
import de.gallanix.lib.image.ImageResolution;

public class ImagePrintFormat extends SimplePrintFormat implements IGisViewPrintFormat {

  private boolean showScale = false;
  private boolean showLegend = false;
  private final ImageFileFormat format;

  /**
   * Takes resolution and file format from the options; no other option settings are kept.
   */
  public ImagePrintFormat(final ImageOutputFormatOptions options) {
    this(options.getResolution(), options.getFileFormat());
  }

  public ImagePrintFormat(ImageFileFormat format) {
    this(ImageResolution.NORMAL, format);
  }

  public ImagePrintFormat() {
    this(ImageFileFormat.GIF);
  }

  public ImagePrintFormat(ImageResolution resolution, ImageFileFormat format) {
    super(resolution);
    this.format = format;
  }

  public ImageFileFormat getImageFileFormat() {
    return this.format;
  }

  public boolean isShowLegend() {
    return showLegend;
  }

  public void setShowLegend(boolean show) {
    this.showLegend = show;
  }

  public boolean isShowScale() {
    return showScale;
  }

  public void setShowScale(boolean show) {
    this.showScale = show;
  }

  /**
   * Builds new options from the stored resolution and format only, so the legend and scale flags
   * do not affect them.
   */
  public ImageOutputFormatOptions createImageOutputOptions() {
    return new ImageOutputFormatOptions(getImageResolution(), format);
  }

}
