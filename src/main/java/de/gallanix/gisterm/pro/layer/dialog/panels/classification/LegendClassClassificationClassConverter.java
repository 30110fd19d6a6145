/*
 * Converts between cells of the value limit column and classification classes, passing edited text
 * through unchanged.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification;

import de.gallanix.cadenza.classification.classes.IClassificationClass;
import de.gallanix.cadenza.classification.pro.view.IClassificationClassConverter;

import gis.gisterm.dialog.LegendClassToStringWrapper;

public class LegendClassClassificationClassConverter implements IClassificationClassConverter {

	/**
	 * editValue must be a LegendClassToStringWrapper; any other type throws ClassCastException and
	 * null throws NullPointerException.
	 */
	public IClassificationClass convertToClassificationClass(
			final Object editValue) {
		return ((LegendClassToStringWrapper) editValue).getLegendClass().getClassificationClass();
	}

	/**
	 * Returns the edited string as is for unique-value and interval representations alike.
	 */
	public Object convertToUniqueValueRepresentation(final String editValue) {
		return editValue;
	}

	public Object convertToDoubleIntervalRepresentation(final String editValue) {
		return editValue;
	}

}
