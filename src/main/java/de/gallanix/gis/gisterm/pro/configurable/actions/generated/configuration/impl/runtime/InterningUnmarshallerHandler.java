/*
 * Wraps an unmarshaller handler so SAX events pass through the inherited InterningXMLReader before
 * reaching it, while validation events and the final result go straight to that handler.
 */
package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.runtime;

import com.sun.xml.bind.unmarshaller.InterningXMLReader;

import javax.xml.bind.JAXBException;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

/**
 * {@link SAXUnmarshallerHandler} wrapper that interns strings.
 * 
 * @see InterningXMLReader
 */
final class InterningUnmarshallerHandler extends InterningXMLReader implements
        SAXUnmarshallerHandler {

    private final SAXUnmarshallerHandler core;

    /**
     * Both the content-handler slot and core hold the same h, so parsed events and delegated calls
     * meet one object.
     */
    InterningUnmarshallerHandler(SAXUnmarshallerHandler h) {
        this.setContentHandler(h);
        this.core = h;
    }

    public void handleEvent(ValidationEvent event, boolean canContinue)
            throws SAXException {
        core.handleEvent(event, canContinue);
    }

    public Object getResult() throws JAXBException, IllegalStateException {
        return core.getResult();
    }
}
