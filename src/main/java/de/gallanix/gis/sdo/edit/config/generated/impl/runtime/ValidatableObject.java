/*
 * An XMLSerializable that also supplies an MSV DocumentDeclaration and a primary interface class.
 */
package de.gallanix.gis.sdo.edit.config.generated.impl.runtime;

import com.sun.msv.verifier.DocumentDeclaration;

public interface ValidatableObject extends XMLSerializable {
	DocumentDeclaration createRawValidator();
	Class getPrimaryInterface();
}
