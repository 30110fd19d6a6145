/*
 * Extends the JAXB UnmarshallerHandler with one method that takes a ValidationEvent and a
 * canRecover flag, and may throw SAXException.
 */
package de.gallanix.gis.webmapclient.config.generated.impl.runtime;

import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

public interface SAXUnmarshallerHandler  extends UnmarshallerHandler {
	void handleEvent(ValidationEvent ve,boolean canRecover) throws SAXException;
}
