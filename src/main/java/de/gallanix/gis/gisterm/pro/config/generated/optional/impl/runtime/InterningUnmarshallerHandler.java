/*
 * Wraps a SAXUnmarshallerHandler so parse events pass through the inherited InterningXMLReader
 * filter on their way to it, while validation events and the final result go straight to the same
 * wrapped handler.
 */
package de.gallanix.gis.gisterm.pro.config.generated.optional.impl.runtime;

import com.sun.xml.bind.unmarshaller.InterningXMLReader;

import javax.xml.bind.JAXBException;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

// interns the SAX events before handing them on to the wrapped handler
final class InterningUnmarshallerHandler
	extends InterningXMLReader
	implements SAXUnmarshallerHandler {
	
	private final SAXUnmarshallerHandler core;
	
	InterningUnmarshallerHandler( SAXUnmarshallerHandler core ) {
		// The wrapped handler becomes the filter's content handler; core is also kept for the
		// calls that bypass the filter.
		setContentHandler(core);
		this.core = core;
	}
	
    public void handleEvent(ValidationEvent event, boolean isLastEvent)
    throws SAXException {
		core.handleEvent(event, isLastEvent);
	}
    
    public Object getResult()
    throws JAXBException, IllegalStateException {
    	return core.getResult();
    }
}
