package de.gallanix.gis.webmapclient.config.generated.impl.runtime;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.helpers.PrintConversionEventImpl;
import javax.xml.bind.helpers.ValidationEventLocatorImpl;

import org.xml.sax.SAXException;

/**
 * Helpers of the generated serialization code (JAXB 1.0 runtime).
 */
public class Util {

    /** Reports a value that could not be printed to the serializer's event handler. */
    public static void handlePrintConversionException(Object caller, Exception e, XMLSerializer serializer) throws SAXException {
        if (e instanceof SAXException) {
            throw (SAXException) e;
        }
        String message = e.getMessage() == null ? e.toString() : e.getMessage();
        serializer.reportError(new PrintConversionEventImpl(ValidationEvent.ERROR, message,
            new ValidationEventLocatorImpl(caller), e));
    }
}
