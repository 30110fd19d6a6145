package gis.gisterm.config.generated.impl.runtime;

import com.sun.msv.verifier.DocumentDeclaration;

/**
 * Implemented by bean objects that are capable of creating MSV underlying validator
 */
public interface ValidatableObject extends XMLSerializable {
	/**
	 * Builds the MSV validator used to check this object against its schema.
	 */
	DocumentDeclaration createRawValidator();
	
	/**
	 * Returns a representative interface implemented by this class.
	 * 
	 * <p>
	 * This is used to insert schema type information.
	 * 
	 */
	Class getPrimaryInterface();
}
