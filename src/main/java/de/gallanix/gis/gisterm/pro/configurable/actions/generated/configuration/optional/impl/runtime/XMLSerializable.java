package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime;

import com.sun.xml.bind.JAXBObject;

import org.xml.sax.SAXException;

/**
 * {@link JAXBObject} that also knows how to serialize itself to XML.
 */
public interface XMLSerializable extends JAXBObject {
    /**
     * Visits all child elements by using {@link XMLSerializer#startElement}.
     */
    void serializeBody( XMLSerializer target ) throws SAXException;

    /**
     * Visits all namespace URIs by using {@link XMLSerializer#addNamespacePrefix}.
     */
    void serializeURIs( XMLSerializer target ) throws SAXException;

    /**
     * Visits all attributes by using {@link XMLSerializer#attribute} to print it out.
     */
    void serializeAttributes(XMLSerializer serializer) throws SAXException;
}
