/*
 * A JAXB object that writes itself to an XMLSerializer in three separate parts: namespace URIs,
 * attributes and body content, each able to fail with a SAXException.
 */
package de.gallanix.gis.gisterm.featureschemacache.config.generated.optional.impl.runtime;

import com.sun.xml.bind.JAXBObject;

import org.xml.sax.SAXException;

public interface XMLSerializable
    extends JAXBObject
{


    void serializeBody(XMLSerializer context)
        throws SAXException;

    void serializeAttributes(XMLSerializer context)
        throws SAXException;

    void serializeURIs(XMLSerializer context)
        throws SAXException;

}
