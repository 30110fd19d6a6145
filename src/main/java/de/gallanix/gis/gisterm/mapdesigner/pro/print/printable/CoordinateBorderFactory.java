/*
 * Supplies a map's coordinate border: the inner area comes from the ICoordinateBorder, and the
 * printable labels that area with the world box's extent.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print.printable;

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
    // An inactive border yields a NullPrintable, but createInnerArea still delegates to the border
    // without checking isActive.
    if (!coordinateBorder.isActive()) {
      return new NullPrintable();
    }
    // The printable receives the inner area, recomputed from the full area passed in, together
    // with the border's margins.
    return new CoordinateBorderPrintable(coordinateBorder.createInnerArea(area), coordinateBorder.getMargins(), worldBox);
  }
}
