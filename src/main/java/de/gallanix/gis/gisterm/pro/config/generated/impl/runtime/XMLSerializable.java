/*
 * Declares the callbacks through which a generated object writes its body, attributes and
 * namespace URIs to an XMLSerializer.
 */
package de.gallanix.gis.gisterm.pro.config.generated.impl.runtime;

import com.sun.xml.bind.JAXBObject;

import org.xml.sax.SAXException;

/**
 * implemented by generated classes/interfaces.
 * 
 */
public interface XMLSerializable extends JAXBObject {
	void serializeBody(XMLSerializer target) throws SAXException;
	void serializeAttributes(XMLSerializer target) throws SAXException;
	void serializeURIs(XMLSerializer target) throws SAXException;
}
