/*
 * Puts an interning XML reader in front of a SAX unmarshaller handler. Parse events pass through
 * the reader to the wrapped handler, which is set as the reader's content handler. Validation
 * events and the result go straight to the wrapped handler.
 */
package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime;

import com.sun.xml.bind.unmarshaller.InterningXMLReader;

import javax.xml.bind.JAXBException;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

final class InterningUnmarshallerHandler extends InterningXMLReader implements SAXUnmarshallerHandler {
	private final SAXUnmarshallerHandler core;

	InterningUnmarshallerHandler(final SAXUnmarshallerHandler core) {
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
