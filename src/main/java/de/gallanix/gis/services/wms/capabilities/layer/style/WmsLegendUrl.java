/*
 * Immutable value holding one legend image reference of a WMS style: its format, its pixel width
 * and height, and its online resource link.
 */
package de.gallanix.gis.services.wms.capabilities.layer.style;

public class WmsLegendUrl {

  private final String onlineResource;
  private final String format;
  private final int width;
  private final int height;

  /**
   * The parameter order (format, width, height, resource) differs from the field order, so callers
   * must follow the parameter order.
   */
  public WmsLegendUrl(String format, int width, int height, String onlineResource) {
    this.format = format;
    this.width = width;
    this.height = height;
    this.onlineResource = onlineResource;
  }

  public String getOnlineResource() {
    return onlineResource;
  }

  public String getFormat() {
    return format;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
