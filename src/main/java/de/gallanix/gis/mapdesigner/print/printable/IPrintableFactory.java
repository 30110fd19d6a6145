/*
 * Creates a printable for a given physical area; BorderedPrintableFactory nests these.
 */
package de.gallanix.gis.mapdesigner.print.printable;

import de.gallanix.gis.gisterm.print.printer.layout.IPrintable;
import de.gallanix.lib.basics.measure.PhysicalArea;

public interface IPrintableFactory {

  public IPrintable create(PhysicalArea mapRenderingArea);
}
