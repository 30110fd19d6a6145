package gis.gisterm.config.generated.optional.impl.runtime;

import com.sun.msv.verifier.DocumentDeclaration;

/**
 * This interface is used to associate per-content-model validator
 * to JAXBObject classes.
 *
 */
public interface ValidatableObject extends XMLSerializable {
    /**
     * Creates a raw validator. Used internally by validate method.
     */
    DocumentDeclaration createRawValidator();

    /**
     * Returns the JAXB-application-defined interface for this object. 
     * @return null if the object is either from the default binding to
     * element decl mapping, or it doesn't have proper content interface associated
     * with it (like application fragments.)
     */
    Class getPrimaryInterface();
}
