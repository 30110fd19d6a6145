/*
 * Wraps another SAXUnmarshallerHandler behind an InterningXMLReader. The core is registered as the
 * reader's content handler, so SAX events pass through the interning reader before they reach it.
 * Validation events and the final result go straight to the core.
 */
package de.gallanix.gis.sdo.edit.config.generated.impl.runtime;

import com.sun.xml.bind.unmarshaller.InterningXMLReader;

import javax.xml.bind.JAXBException;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

final class InterningUnmarshallerHandler extends InterningXMLReader
		implements SAXUnmarshallerHandler {

	private final SAXUnmarshallerHandler core;

	InterningUnmarshallerHandler(SAXUnmarshallerHandler core) {
		super();
		// The reader is fully built by super() before the core is attached as its content handler.
		this.setContentHandler(core);
		this.core = core;
	}

	public void handleEvent(ValidationEvent event, boolean canRecover)
			throws SAXException {
		core.handleEvent(event, canRecover);
	}

	public Object getResult() throws JAXBException, IllegalStateException {
		return core.getResult();
	}
}
