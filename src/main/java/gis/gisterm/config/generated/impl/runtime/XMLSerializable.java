package gis.gisterm.config.generated.impl.runtime;

import com.sun.xml.bind.JAXBObject;

import org.xml.sax.SAXException;

/**
 * Serialization is split into three calls for namespace URIs, attributes and body. serializeBody
 * leaves attributes to serializeAttributes.
 */
public interface XMLSerializable extends JAXBObject {
    /**
     * Serializes the body (all the sub elements and texts, but not attributes)
     * of this object.
     */
    void serializeBody( XMLSerializer target ) throws SAXException;
    
    /**
     * Declares the namespace URIs used by this object.
     */
    void serializeURIs( XMLSerializer serializer ) throws SAXException;
    
    /** Serializes all the attribute values. */
    void serializeAttributes( XMLSerializer target ) throws SAXException;
}
