package net.gallanix.gisterm.scripting.validators;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB uses this registry to create Validators instances for this package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes
     * for package: net.gallanix.gisterm.scripting.validators
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Validators }
     * 
     */
    public Validators createValidators() {
        return new Validators();
    }

}
