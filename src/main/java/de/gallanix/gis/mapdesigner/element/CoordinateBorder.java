/*
 * Describes an optional border given by margins and computes the area left inside it. The area is
 * reduced through a bordered area calculator only when the border is active. An inactive border
 * returns the given area unchanged.
 */
package de.gallanix.gis.mapdesigner.element;

import de.gallanix.cadenza.report.page.BorderedAreaCalculator;
import de.gallanix.cadenza.report.page.IBorderedAreaCalculator;
import de.gallanix.cadenza.report.page.IMargins;
import de.gallanix.cadenza.report.page.Margins;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.Quantity;

public class CoordinateBorder implements ICoordinateBorder {

	private final IBorderedAreaCalculator calculator;

	private final IMargins margins;
	private final boolean isActive;

	/**
	 * Margins are zero except 0.5 cm on the right and bottom, so an active default border only
	 * affects those two edges.
	 */
	private static IMargins createDefaultMargins() {
		Margins margins = new Margins(Quantity.ZERO);
		margins.setRight(Quantity.cm(0.5));
		margins.setBottom(Quantity.cm(0.5));
		return margins;
	}

	public CoordinateBorder(boolean isActive) {
		this(isActive, createDefaultMargins());
	}

	public CoordinateBorder(boolean isActive, IMargins margins) {
		this.margins = margins;
		this.isActive = isActive;
		// The calculator is built from the same margins object that getMargins returns, so both
		// always describe one set of margins.
		calculator = new BorderedAreaCalculator(margins);
	}

	public boolean isActive() {
		return isActive;
	}

	public IMargins getMargins() {
		return margins;
	}

	public PhysicalArea createInnerArea(PhysicalArea area) {
		if (!isActive()) {
			return area;
		}
		return calculator.createInnerArea(area);
	}

}
