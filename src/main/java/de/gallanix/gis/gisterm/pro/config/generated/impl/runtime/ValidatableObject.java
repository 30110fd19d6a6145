package de.gallanix.gis.gisterm.pro.config.generated.impl.runtime;

import com.sun.msv.verifier.DocumentDeclaration;

/**
 * implemented by generated classes/interfaces.
 * this is an interface for hidden classes.
 *
 */
public interface ValidatableObject extends XMLSerializable {
	/**
	 * Creates the validator declaration for this object's content.
	 */
	DocumentDeclaration createRawValidator();
	Class getPrimaryInterface();
}
