/*
 * Builds a printable that draws into a given physical area.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print.printable;

import de.gallanix.gis.gisterm.print.printer.layout.IPrintable;
import de.gallanix.lib.basics.measure.PhysicalArea;

public interface IPrintableFactory {

  public IPrintable create(PhysicalArea area);
}
