/*
 * Supplies the coordinate border of a map report element on demand, asking the element on each
 * getObject call instead of fixing the border at construction.
 */
package de.gallanix.gis.mapdesigner.print;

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
