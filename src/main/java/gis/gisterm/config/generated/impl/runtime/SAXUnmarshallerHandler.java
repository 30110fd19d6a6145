package gis.gisterm.config.generated.impl.runtime;

import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

/**
 * UnmarshallerHandler that can also be notified of validation events.
 */
public interface SAXUnmarshallerHandler extends UnmarshallerHandler {
    /**
     * Validation events reach this handler as well as SAX events, and handling them may throw
     * SAXException.
     */
    void handleEvent( ValidationEvent event, boolean error ) throws SAXException;
}
