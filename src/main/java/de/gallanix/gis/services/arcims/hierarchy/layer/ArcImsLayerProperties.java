/*
 * Layer properties for ArcIMS layers that hold a settable geometry type, RASTER_WEB_MAP until set,
 * and report no maximum extent.
 */
package de.gallanix.gis.services.arcims.hierarchy.layer;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.webmapclient.BasicLayerProperties;

import gis.gisterm.gcore.WorldBox;

public class ArcImsLayerProperties extends BasicLayerProperties {

  private GeometryType themeType = GeometryType.RASTER_WEB_MAP;

  public ArcImsLayerProperties(String id) {
    super(id);
  }

  public GeometryType getVirtualGeometryType() {
    return themeType;
  }

  public void setThemeType(GeometryType type) {
    themeType = type;
  }

  /**
   * Returns null for every SRS, whatever envelopes were added.
   */
  @Override
  public WorldBox getMaxExtent(Srs srs) {
    return null;
  }

}
