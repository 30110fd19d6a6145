/*
 * Adapts a SAXUnmarshallerHandler: SAX events reach it through the InterningXMLReader base, which
 * holds it as content handler, while validation events and getResult calls are delegated to it
 * directly.
 */
package de.gallanix.gis.gisterm.pro.config.generated.impl.runtime;

import com.sun.xml.bind.unmarshaller.InterningXMLReader;

import javax.xml.bind.JAXBException;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

/**
 * Interns the names of incoming SAX events before passing them on to the wrapped handler.
 */
final class InterningUnmarshallerHandler extends InterningXMLReader implements SAXUnmarshallerHandler {

	private final SAXUnmarshallerHandler core;
	
	InterningUnmarshallerHandler( SAXUnmarshallerHandler _core ) {
		// Without this the base reader would have no handler to pass events on to.
		setContentHandler( _core );
		this.core = _core;
	}
	
	@Override
	public void handleEvent(ValidationEvent event ,boolean errorWasAlreadyReported) throws SAXException {
		core.handleEvent(event,errorWasAlreadyReported);
	}

	@Override
	public Object getResult() throws JAXBException, IllegalStateException {
		return core.getResult();
	}

}
