/*
 * Checked exception that wraps the JDBC and shape conversion failures raised by SdoPersister.
 */
package de.gallanix.gis.sdo.write;

public class SdoPersisterException extends Exception {

	public SdoPersisterException(Throwable e) {
		super(e);
	}

}
