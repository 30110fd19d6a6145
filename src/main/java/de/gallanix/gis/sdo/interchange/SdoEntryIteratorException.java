/*
 * Unchecked NoSuchElementException carrying an underlying cause, so iterators can report failures
 * from next.
 */
package de.gallanix.gis.sdo.interchange;

import java.util.NoSuchElementException;

public class SdoEntryIteratorException extends NoSuchElementException {

	public SdoEntryIteratorException(Throwable throwable) {
		initCause(throwable);
	}

}
