/*
 * Splits an area into content and frame. The border factory computes the inner area, the inner
 * factory builds content for that smaller area, and the border factory builds its printable for
 * the full area; both end up in one CompositePrintable.
 */
package de.gallanix.gis.mapdesigner.print.printable;

import de.gallanix.gis.gisterm.print.printer.layout.CompositePrintable;
import de.gallanix.gis.gisterm.print.printer.layout.IPrintable;
import de.gallanix.lib.basics.measure.PhysicalArea;

public class BorderedPrintableFactory {

  private final IPrintableFactory innerFactory;
  private final IBorderPrintableFactory borderFactory;

  public BorderedPrintableFactory(IPrintableFactory innerFactory, IBorderPrintableFactory borderFactory) {
    this.innerFactory = innerFactory;
    this.borderFactory = borderFactory;
  }

  public IPrintable create(PhysicalArea area) {
    PhysicalArea innerArea = borderFactory.createInnerArea(area);
    IPrintable innerPrintable = innerFactory.create(innerArea);
    IPrintable borderPrintable = borderFactory.create(area);
    return new CompositePrintable(innerPrintable, borderPrintable);
  }
}
