/*
 * Minimal print format: the resolution to render at and the map canvas strategy to use.
 */
package gis.services.printer.format;

import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;
import de.gallanix.lib.image.ImageResolution;

public interface IPrintFormat {

  public ImageResolution getImageResolution();

  public MapCanvasStrategyType getMapCanvasStrategyType();

}
