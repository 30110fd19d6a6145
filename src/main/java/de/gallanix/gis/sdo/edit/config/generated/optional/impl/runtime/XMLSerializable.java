package de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime;

import com.sun.xml.bind.JAXBObject;

import org.xml.sax.SAXException;

/**
 * objects that can be marshalled into SAX2 events.
 */
public interface XMLSerializable extends JAXBObject {

  /** writes the body of this object to an XMLSerializer. */
  public void serializeBody( XMLSerializer outputter ) throws SAXException;

  /** writes attributes to an XMLSerializer. */
  public void serializeAttributes( XMLSerializer outputter ) throws SAXException;

  /** writes namespace URIs to an XMLSerializer. */
  public void serializeURIs( XMLSerializer outputter ) throws SAXException;
}
