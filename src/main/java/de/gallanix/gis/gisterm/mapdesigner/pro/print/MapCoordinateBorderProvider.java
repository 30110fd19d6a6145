/*
 * Supplies a map element's coordinate border, fetching it from the element again on every
 * getObject call instead of holding it.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print;

import de.gallanix.gis.mapdesigner.element.ICoordinateBorder;
import de.gallanix.gis.mapdesigner.element.MapReportElement;

import net.gallanix.commons.core.provider.IProvider;

public class MapCoordinateBorderProvider implements IProvider<ICoordinateBorder> {

  private final MapReportElement mapReportElement;

  public MapCoordinateBorderProvider(MapReportElement mapReportElement) {
    this.mapReportElement = mapReportElement;
  }

  @Override
  public ICoordinateBorder getObject() {
    return mapReportElement.getCoordinateBorder();
  }
}
