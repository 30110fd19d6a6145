/*
 * Puts an InterningXMLReader in front of an unmarshaller handler: SAX events pass through the
 * reader to the wrapped handler, while validation events and the result are delegated to it
 * directly.
 */
package de.gallanix.gis.webmapclient.config.generated.impl.runtime;

import com.sun.xml.bind.unmarshaller.InterningXMLReader;

import javax.xml.bind.JAXBException;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

final class InterningUnmarshallerHandler extends InterningXMLReader implements SAXUnmarshallerHandler {

    private final SAXUnmarshallerHandler core;

    InterningUnmarshallerHandler(SAXUnmarshallerHandler handler) {
        // The wrapped handler becomes the reader's content handler, so the events it passes on
        // reach it.
        setContentHandler(handler);
        this.core = handler;
    }

    public void handleEvent(ValidationEvent event, boolean canRecover) throws SAXException {
        core.handleEvent(event,canRecover);
    }

    public Object getResult() throws JAXBException, IllegalStateException {
        return core.getResult();
    }
}
