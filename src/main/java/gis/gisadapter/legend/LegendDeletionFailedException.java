package gis.gisadapter.legend;

import de.gallanix.lib.tools.exception.DisyCheckedException;

/**
 * Thrown if legend deletion failed - most probably because it is not deletable, but it might be some
 * other reason as well, e.g. database is not there.
 */
public class LegendDeletionFailedException extends DisyCheckedException {

	public LegendDeletionFailedException() {
		super();
	}

	/**
	 * Keeps the underlying SQLException as the cause when the database part of a deletion fails.
	 */
	public LegendDeletionFailedException(final String message, final Throwable nestedException) {
		super(message, nestedException);
	}

	public LegendDeletionFailedException(final String message) {
		super(message);
	}

	public LegendDeletionFailedException(final Throwable nestedException) {
		super(nestedException);
	}

}
