/*
 * A bordered area calculator that also reports whether it is active and which margins it uses.
 */
package de.gallanix.gis.mapdesigner.element;

import de.gallanix.cadenza.report.page.IBorderedAreaCalculator;
import de.gallanix.cadenza.report.page.IMargins;

public interface ICoordinateBorder extends IBorderedAreaCalculator {

	public boolean isActive();

	public IMargins getMargins();

}
