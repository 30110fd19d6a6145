package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime;

import com.sun.msv.verifier.DocumentDeclaration;

/**
 * Interface that is implemented by classes that are capable of doing both
 * schema-based validation and serialization.
 */
public interface ValidatableObject extends XMLSerializable {
    
    /**
     * Creates a {@link DocumentDeclaration} that can validate all the element
     * things that this object can serialize as.
     * 
     * @return
     *      the raw validator
     */
    DocumentDeclaration createRawValidator();

    /**
     * This method must return the primary interface of this object.
     *
     * @return
     *      the primary interface
     */
    Class getPrimaryInterface();
}
