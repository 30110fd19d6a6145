/*
 * Checked exception for reference system and geometry transformation failures, with the usual
 * message and cause constructors.
 */
package gis.gisterm.map.layer.datasource.vector;

public class TransformationFailedException extends Exception {
	public TransformationFailedException() {
		super();
	}

	public TransformationFailedException(String message) {
		super(message);
	}

	public TransformationFailedException(Throwable cause) {
		super(cause);
	}

	public TransformationFailedException(String message, Throwable cause) {
		super(message, cause);
	}

}
