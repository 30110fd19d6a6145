/*
 * Extends the JAXB UnmarshallerHandler with handleEvent. It passes a ValidationEvent upward
 * together with a flag that says whether unmarshalling can recover from it.
 */
package de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime;

import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

/**
 * extended UnmarshallerHandler for handling ValidationEvents coming from sub-objects.
 */
public interface SAXUnmarshallerHandler extends UnmarshallerHandler {

  public void handleEvent(
      ValidationEvent event,
      boolean canRecover )
      throws SAXException;
}
