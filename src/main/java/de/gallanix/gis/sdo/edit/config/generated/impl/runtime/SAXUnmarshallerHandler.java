/*
 * An UnmarshallerHandler that also accepts validation events, each with a flag for whether it can
 * be recovered from; handling may throw SAXException.
 */
package de.gallanix.gis.sdo.edit.config.generated.impl.runtime;

import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

public interface SAXUnmarshallerHandler extends UnmarshallerHandler {
	void handleEvent(ValidationEvent event, boolean canRecover)
			throws SAXException;
}
