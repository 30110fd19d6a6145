package gis.gisterm.config.generated.optional.impl.runtime;

import com.sun.xml.bind.JAXBObject;

import org.xml.sax.SAXException;

/**
 * This interface is used by runtime XML serialization engine to
 * associate per-content-model serialization code with JAXB objects.
 */
public interface XMLSerializable extends JAXBObject {
	
	/**
	 * Writes this object's child content to target.
	 */
	void serializeBody(XMLSerializer target) throws SAXException;
	/**
	 * Writes this object's attributes to target.
	 */
	void serializeAttributes(XMLSerializer target) throws SAXException;
	/**
	 * Reports the namespace URIs that this object uses to target.
	 */
	void serializeURIs(XMLSerializer target) throws SAXException;

}
