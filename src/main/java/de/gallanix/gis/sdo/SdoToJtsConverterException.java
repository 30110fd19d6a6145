/*
 * Checked exception that only wraps a cause, handed unchanged to its superclass.
 */
package de.gallanix.gis.sdo;

import de.gallanix.lib.tools.exception.DisyCheckedException;

public class SdoToJtsConverterException extends DisyCheckedException {

    public SdoToJtsConverterException(Throwable throwable) {
        super(throwable);
    }

}
