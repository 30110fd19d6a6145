/*
 * Declares three serialization steps (body, attributes and namespace URIs) through which a JAXB
 * object writes into a shared XMLSerializer; each may throw SAXException.
 */
package de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime;

import com.sun.xml.bind.JAXBObject;

import org.xml.sax.SAXException;

public abstract interface XMLSerializable
  extends JAXBObject
{
  public abstract void serializeBody(XMLSerializer serializer)
    throws SAXException;

  public abstract void serializeAttributes(XMLSerializer serializer)
    throws SAXException;

  public abstract void serializeURIs(XMLSerializer serializer)
    throws SAXException;
}
