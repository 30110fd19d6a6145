/*
 * Objects write themselves to an XMLSerializer through three separate calls, for namespace URIs,
 * attributes and body, each of which can fail with SAXException.
 */
package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.runtime;

import com.sun.xml.bind.JAXBObject;

import org.xml.sax.SAXException;

/**
 * An object that can serialize itself.
 */
public interface XMLSerializable
    extends JAXBObject
{

    public void serializeBody(XMLSerializer target)
        throws SAXException;

    public void serializeAttributes(XMLSerializer target)
        throws SAXException;

    public void serializeURIs(XMLSerializer target)
        throws SAXException;
}
