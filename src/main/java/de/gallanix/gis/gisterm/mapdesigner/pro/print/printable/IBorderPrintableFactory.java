/*
 * Builds a border printable and also computes the inner area left inside that border.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print.printable;

import de.gallanix.cadenza.report.page.IBorderedAreaCalculator;

public interface IBorderPrintableFactory extends IPrintableFactory, IBorderedAreaCalculator {

}
