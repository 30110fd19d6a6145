/*
 * An unmarshaller handler that also takes validation events, each flagged with whether processing
 * can recover.
 */
package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime;

import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

/**
 * Exposes additional functions to UnmarshallerHandler.
 */
public interface SAXUnmarshallerHandler extends UnmarshallerHandler {
	abstract void handleEvent(ValidationEvent event, boolean canRecover) throws SAXException;
}
