/*
 * Extends the JAXB UnmarshallerHandler so it can also receive validation events, each with a flag
 * passed alongside.
 */
package de.gallanix.gis.gisterm.pro.config.generated.optional.impl.runtime;

import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

public interface SAXUnmarshallerHandler extends UnmarshallerHandler {
    void handleEvent(ValidationEvent event, boolean isLastEvent)
    throws SAXException;
}
