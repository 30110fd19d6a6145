/*
 * Combines a content printable with a border printable for one area. The border factory first
 * shrinks the area. The content factory builds its printable on that smaller area, while the
 * border factory builds the border on the full area. Both are returned together as one
 * CompositePrintable.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print.printable;

import de.gallanix.gis.gisterm.print.printer.layout.IPrintable;
import de.gallanix.gisterm.pro.print.printer.layout.CompositePrintable;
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
