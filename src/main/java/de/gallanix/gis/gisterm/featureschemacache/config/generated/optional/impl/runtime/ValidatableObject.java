package de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl.runtime;

import com.sun.msv.verifier.DocumentDeclaration;

public interface ValidatableObject
    extends XMLSerializable
{


    /**
     * Returns an MSV document declaration describing what this object's content must match.
     */
    DocumentDeclaration createRawValidator();

    /**
     * Returns the Class instance that represents the 'primary' interface of this object.
     *  For example, in case of an element-derived interface, it returns a class object for that element
     *  interface.
     */
    Class getPrimaryInterface();

}
