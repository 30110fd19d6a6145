/*
 * Creates marshallers, unmarshallers and validators for one grammar, and builds content objects by
 * asking the grammar which implementation class stands behind an interface. Only the unmarshaller
 * receives the GrammarInfo; the marshaller and validator are built without it. Properties are
 * refused both ways.
 */
package de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.runtime;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;

/**
 * The JAXB context of one generated package (JAXB 1.0 runtime); the package's ObjectFactory extends
 * it.
 */
public class DefaultJAXBContextImpl extends JAXBContext {

    private final GrammarInfo gi;

    public DefaultJAXBContextImpl(GrammarInfo gi) {
        this.gi = gi;
    }

    public GrammarInfo getGrammarInfo() {
        return gi;
    }

    public Marshaller createMarshaller() throws JAXBException {
        return new MarshallerImpl();
    }

    public Unmarshaller createUnmarshaller() throws JAXBException {
        return new UnmarshallerImpl(gi);
    }

    public Validator createValidator() throws JAXBException {
        return new ValidatorImpl();
    }

    /** @return a new object of the implementation class of the content interface */
    public Object newInstance(Class javaContentInterface) throws JAXBException {
        if (javaContentInterface == null) {
            throw new JAXBException("The content interface must not be null");
        }
        // Null here means the interface has no mapping. With GrammarInfoImpl, a mapped name that
        // cannot be loaded raises NoClassDefFoundError instead, which passes through this method
        // unwrapped.
        Class c = gi.getDefaultImplementation(javaContentInterface);
        if (c == null) {
            throw new JAXBException("No implementation of " + javaContentInterface.getName());
        }
        try {
            // Needs a no-argument constructor; a missing, inaccessible or throwing constructor
            // ends up as a JAXBException.
            return c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JAXBException(e);
        }
    }

    /** No properties are known. */
    public void setProperty(String name, Object value) throws PropertyException {
        throw new PropertyException(name, value);
    }

    /** No properties are known. */
    public Object getProperty(String name) throws PropertyException {
        throw new PropertyException(name);
    }
}
