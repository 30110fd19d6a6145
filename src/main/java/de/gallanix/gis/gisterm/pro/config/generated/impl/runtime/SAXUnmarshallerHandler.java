package de.gallanix.gis.gisterm.pro.config.generated.impl.runtime;

import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

/**
 * UnmarshallerHandler with extra method to interact with validation engine.
 *
 */
public interface SAXUnmarshallerHandler extends UnmarshallerHandler {
	/**
	 * Reports a validation event to the user of this object.
	 * 
	 * @param event the validation event
	 * @param errorWasAlreadyReported
	 *      represents if the caller has reported any error to the user.
	 *      The goal of this flag is to reduce the redundant error
	 *      messages, such as "ID already defined" error reported when
	 *      ID is already correctly parsed but validation is reporting
	 *      redundant message.
	 */
	void handleEvent(ValidationEvent event, boolean errorWasAlreadyReported) throws SAXException;
}
