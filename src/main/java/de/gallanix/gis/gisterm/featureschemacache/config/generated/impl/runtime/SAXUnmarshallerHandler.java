/*
 * An unmarshaller handler that also receives validation events, told whether unmarshalling can
 * recover from each.
 */
package de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.runtime;

import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

public interface SAXUnmarshallerHandler extends UnmarshallerHandler {
    void handleEvent( ValidationEvent ve, boolean recoverable ) throws SAXException;
}
