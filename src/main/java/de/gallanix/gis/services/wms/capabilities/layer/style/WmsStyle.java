/*
 * One named WMS style together with its legend URLs, built by WmsStyleParser.
 */
package de.gallanix.gis.services.wms.capabilities.layer.style;

import net.gallanix.commons.core.util.Ensure;

public class WmsStyle {

  private final String name;
  /**
   * Starts as a zero-length array, so a style without legend URLs returns an empty array instead
   * of null.
   */
  private WmsLegendUrl[] legendUrls = new WmsLegendUrl[0];

  public WmsStyle(String name) {
    Ensure.ensureArgumentNotNull(name);
    this.name = name;
  }

  public String getName() {
    return name;
  }
  
  public WmsLegendUrl[] getLegendUrls() {
    return legendUrls;
  }

  public void setLegendUrls(final WmsLegendUrl[] legendUrls) {
    this.legendUrls = legendUrls;
  }
}
