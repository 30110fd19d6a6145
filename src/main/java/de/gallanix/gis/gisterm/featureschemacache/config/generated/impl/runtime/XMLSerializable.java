package de.gallanix.gis.gisterm.featureschemacache.config.generated.impl.runtime;

import com.sun.xml.bind.JAXBObject;

import org.xml.sax.SAXException;

/**
 * a JAXB object that can write itself back to XML.
 */
public interface XMLSerializable extends JAXBObject {
    /**
     * Serialize thyself by using the given serialization context.
     */
    void serializeBody( XMLSerializer context ) throws SAXException;
        
    /**
     * Attributes are written apart from serializeBody, because XML needs them before any element
     * content.
     */
    void serializeAttributes( XMLSerializer context ) throws SAXException;
    /**
     * Reports the namespace URIs this object uses to the serializer.
     */
    void serializeURIs( XMLSerializer context ) throws SAXException;
}
