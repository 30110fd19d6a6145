/*
 * Extends JAXB's UnmarshallerHandler with a method that takes a validation event and a flag
 * telling whether recovery is possible.
 */
package de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime;

import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

public abstract interface SAXUnmarshallerHandler extends UnmarshallerHandler
{
  public abstract void handleEvent(ValidationEvent event, boolean canRecover)
    throws SAXException;
}
