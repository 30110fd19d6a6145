package de.gallanix.gis.webmapclient.config.generated.impl.runtime;

import com.sun.xml.bind.JAXBObject;

import org.xml.sax.SAXException;

/**
 * Identifies that the implementation is serializable to XML.
 */
public interface XMLSerializable extends JAXBObject {
	/** Serializes whole object as XML. */
	void serializeBody( XMLSerializer target ) throws SAXException;
	/**
	 * Attributes have their own call, separate from the body, because XML requires them on the
	 * start tag before any content.
	 */
	void serializeAttributes( XMLSerializer target ) throws SAXException;
	void serializeURIs( XMLSerializer target ) throws SAXException;
}
