/*
 * Adapts a coordinate border setting to the border-factory contract: the inner-area calculation is
 * delegated to the border, and creation yields either a coordinate label frame or a printable that
 * draws nothing.
 */
package de.gallanix.gis.mapdesigner.print.printable;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.print.printer.layout.IPrintable;
import de.gallanix.gis.mapdesigner.element.ICoordinateBorder;
import de.gallanix.lib.basics.measure.PhysicalArea;

public class CoordinateBorderFactory implements IBorderPrintableFactory {

  private final ICoordinateBorder coordinateBorder;
  private final IWorldBox worldBox;

  public CoordinateBorderFactory(ICoordinateBorder coordinateBorder, IWorldBox worldBox) {
    this.coordinateBorder = coordinateBorder;
    this.worldBox = worldBox;
  }

  @Override
  public PhysicalArea createInnerArea(PhysicalArea area) {
    return coordinateBorder.createInnerArea(area);
  }

  @Override
  public IPrintable create(PhysicalArea area) {
    // An inactive border yields a NullPrintable instead of null, so callers can print the result
    // without checking.
    if (!coordinateBorder.isActive()) {
      return new NullPrintable();
    }
    return new CoordinateBorderPrintable(coordinateBorder.createInnerArea(area), coordinateBorder
        .getMargins(), worldBox);
  }
}
