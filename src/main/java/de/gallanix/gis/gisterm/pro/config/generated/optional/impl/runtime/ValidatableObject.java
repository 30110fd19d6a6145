package de.gallanix.gis.gisterm.pro.config.generated.optional.impl.runtime;

import com.sun.msv.verifier.DocumentDeclaration;

/**
 * Objects that can be serialized and also checked by a raw validator.
 */
public interface ValidatableObject extends XMLSerializable {
	/**
	 * creates a fresh validator from this object.
	 */
	DocumentDeclaration createRawValidator();

	Class getPrimaryInterface();
}
