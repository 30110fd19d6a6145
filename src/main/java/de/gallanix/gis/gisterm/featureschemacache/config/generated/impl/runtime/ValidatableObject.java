package de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.runtime;

import com.sun.msv.verifier.DocumentDeclaration;

/**
 * A serializable JAXB object that can be validated against the schema.
 */
public interface ValidatableObject extends XMLSerializable {
    
	/**
	 * returns the class that serves as the primary interface for this bean.
	 */
	Class getPrimaryInterface();

    /**
     * Builds the MSV DocumentDeclaration against which this object's content is validated.
     */
    DocumentDeclaration createRawValidator();
}
