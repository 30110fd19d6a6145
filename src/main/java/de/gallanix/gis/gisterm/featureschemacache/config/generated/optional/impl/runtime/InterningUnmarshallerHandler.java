/*
 * Wraps another SAXUnmarshallerHandler so that SAX content passes through the InterningXMLReader
 * filter before reaching it. Validation events and the result request go directly to the same
 * wrapped handler.
 */
package de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl.runtime;

import com.sun.xml.bind.unmarshaller.InterningXMLReader;

import javax.xml.bind.JAXBException;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

final class InterningUnmarshallerHandler
    extends InterningXMLReader
    implements SAXUnmarshallerHandler
{

    private final SAXUnmarshallerHandler core;

    InterningUnmarshallerHandler(SAXUnmarshallerHandler core) {
        // Makes the wrapped handler the receiver of the filtered SAX events; the field below holds
        // it for the direct calls.
        setContentHandler(core);
        this.core = core;
    }

    public void handleEvent(ValidationEvent event, boolean canRecover)
        throws SAXException
    {
        core.handleEvent(event, canRecover);
    }

    public Object getResult()
        throws JAXBException, IllegalStateException
    {
        return core.getResult();
    }

}
