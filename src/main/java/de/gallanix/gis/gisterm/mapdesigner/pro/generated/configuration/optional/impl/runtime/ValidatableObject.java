/*
 * A serializable JAXB object that reports its primary interface and supplies a raw validator as an
 * MSV DocumentDeclaration.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime;

import com.sun.msv.verifier.DocumentDeclaration;

public interface ValidatableObject extends XMLSerializable {

	Class getPrimaryInterface();

	DocumentDeclaration createRawValidator();
}
