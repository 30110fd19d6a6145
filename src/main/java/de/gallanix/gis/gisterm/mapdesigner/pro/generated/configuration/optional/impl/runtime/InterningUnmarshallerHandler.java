/*
 * Puts an InterningXMLReader in front of another SAXUnmarshallerHandler. SAX events go through the
 * reader base to the wrapped handler, and validation events and the final result are passed
 * straight to that same handler.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime;

import com.sun.xml.bind.unmarshaller.InterningXMLReader;

import javax.xml.bind.JAXBException;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

final class InterningUnmarshallerHandler extends InterningXMLReader implements SAXUnmarshallerHandler {

	private final SAXUnmarshallerHandler core;

	InterningUnmarshallerHandler(SAXUnmarshallerHandler core) {
		super();
		// The wrapped handler must be the content handler, or the SAX events read here would never
		// reach it.
		this.setContentHandler(core);
		this.core = core;
	}

	@Override
	public void handleEvent(final ValidationEvent event, final boolean canRecover) throws SAXException {
		core.handleEvent(event, canRecover);
	}

	@Override
	public Object getResult() throws JAXBException, IllegalStateException {
		return core.getResult();
	}
}
