package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.runtime;

import com.sun.msv.verifier.DocumentDeclaration;

/**
 * An object that can be validated.
 */
public interface ValidatableObject
    extends XMLSerializable
{
    /**
     * Returns a {@link DocumentDeclaration} to validate this object.
     */
    DocumentDeclaration createRawValidator();

    /**
     * Gets the primary interface implemented by this object.
     */
    Class getPrimaryInterface();
}
