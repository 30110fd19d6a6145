/*
 * Pairs printable creation with the inner-area calculation a frame needs.
 */
package de.gallanix.gis.mapdesigner.print.printable;

import de.gallanix.cadenza.report.page.IBorderedAreaCalculator;

public interface IBorderPrintableFactory extends IPrintableFactory, IBorderedAreaCalculator {
}
