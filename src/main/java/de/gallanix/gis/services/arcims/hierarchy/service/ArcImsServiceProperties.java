/*
 * Carries the service-wide settings parsed from PROPERTIES: the service name (also passed to the
 * base properties), an optional background color and the map units.
 */
package de.gallanix.gis.services.arcims.hierarchy.service;

import de.gallanix.gis.webmapclient.BasicLayerProperties;

import net.gallanix.commons.core.util.Ensure;

public class ArcImsServiceProperties extends BasicLayerProperties {

  /**
   * Null until a BACKGROUND color is parsed.
   */
  private String backgroundColor;
  private final String serviceName;
  /**
   * METERS unless the response names other units; setMapUnits guards its argument with Ensure.
   */
  private MapUnits mapUnits = MapUnits.METERS;

  public ArcImsServiceProperties(String serviceName) {
    super(serviceName);
    this.serviceName = serviceName;
  }

  public void setBackgroundColor(String backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  public String getBackgroundColor() {
    return backgroundColor;
  }

  public String getServiceName() {
    return this.serviceName;
  }

  public void setMapUnits(MapUnits mapUnits) {
    Ensure.ensureArgumentNotNull(mapUnits);
    this.mapUnits = mapUnits;
  }

  public MapUnits getMapUnits() {
    return this.mapUnits;
  }

}
