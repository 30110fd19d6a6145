/*
 * Print format for map views: adds legend and scale flags and a file format that converts into
 * ImageOutputFormatOptions.
 */
package gis.services.printer.format;

import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.ImageOutputFormatOptions;

public interface IGisViewPrintFormat extends IPrintFormat {

  public boolean isShowLegend();

  public boolean isShowScale();

  public ImageFileFormat getImageFileFormat();

  public ImageOutputFormatOptions createImageOutputOptions();

}
