package de.gallanix.gis.gisterm.pro.config.generated.optional.impl.runtime;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.ValidationException;
import javax.xml.bind.Validator;
import javax.xml.bind.helpers.DefaultValidationEventHandler;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.sun.xml.bind.RIElement;

/**
 * Checks content trees of the generated package (JAXB 1.0 runtime) by writing them to nowhere: what
 * cannot be written (a missing required value, a value that cannot be printed) is reported.
 */
public class ValidatorImpl implements Validator {

    private ValidationEventHandler eventHandler = new DefaultValidationEventHandler();

    public void setEventHandler(ValidationEventHandler handler) {
        eventHandler = handler == null ? new DefaultValidationEventHandler() : handler;
    }

    public ValidationEventHandler getEventHandler() {
        return eventHandler;
    }

    /** @return true if the tree could be written without an error */
    public boolean validate(Object subrootObj) throws JAXBException {
        if (!(subrootObj instanceof XMLSerializable)) {
            throw new IllegalArgumentException("Not an object of this package: " + subrootObj);
        }
        XMLSerializable tree = (XMLSerializable) subrootObj;
        XMLSerializer serializer = new XMLSerializer(new DefaultHandler(), eventHandler);
        try {
            if (tree instanceof RIElement) {
                tree.serializeBody(serializer);
            } else {
                serializer.startElement("", "root");
                tree.serializeURIs(serializer);
                serializer.endNamespaceDecls();
                tree.serializeAttributes(serializer);
                serializer.endAttributes();
                tree.serializeBody(serializer);
                serializer.endElement();
            }
        } catch (SAXException e) {
            if (serializer.getErrorCount() == 0) {
                throw new ValidationException(e);
            }
            // the event handler stopped the check at an error
        }
        return serializer.getErrorCount() == 0;
    }

    public boolean validateRoot(Object rootObj) throws JAXBException {
        if (!(rootObj instanceof RIElement)) {
            throw new ValidationException("Not a root element: " + rootObj);
        }
        return validate(rootObj);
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
