/*
 * Wraps a SAXUnmarshallerHandler in an InterningXMLReader, so SAX content events pass through the
 * interning filter before they reach the wrapped handler. Validation events and the final result
 * go straight to that handler.
 */
package de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime;

import com.sun.xml.bind.unmarshaller.InterningXMLReader;

import javax.xml.bind.JAXBException;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

/**
 * interning filter that forwards to a SAXUnmarshallerHandler.
 */
final class InterningUnmarshallerHandler extends InterningXMLReader implements SAXUnmarshallerHandler {

  private final SAXUnmarshallerHandler core;

  InterningUnmarshallerHandler( SAXUnmarshallerHandler core ) {
    // The wrapped handler becomes the filter's content handler, so every forwarded SAX content
    // event lands in it.
    setContentHandler(core);

    this.core = core;
  }

  public void handleEvent(
      ValidationEvent event,
      boolean canRecover )
      throws SAXException {
    core.handleEvent(event, canRecover);
  }

  public Object getResult() throws JAXBException, IllegalStateException {
    return core.getResult();
  }
}
