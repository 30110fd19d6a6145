/*
 * Checked exception that StandardLegendMapper.loadLegend throws when its query returns no legend
 * for the requested id; each constructor passes its arguments straight to the superclass.
 */
package gis.gisadapter.legend.standardlegend;

import de.gallanix.lib.tools.exception.DisyCheckedException;

/**
 * Thrown, if a legend is not found.
 *
 */
public class LegendNotFoundException extends DisyCheckedException {

	public LegendNotFoundException() {
		super();
	}

	public LegendNotFoundException(final String message,
			final Throwable nestedException) {
		super(message, nestedException);
	}

	public LegendNotFoundException(final String message) {
		super(message);
	}

	public LegendNotFoundException(final Throwable nestedException) {
		super(nestedException);
	}

}
