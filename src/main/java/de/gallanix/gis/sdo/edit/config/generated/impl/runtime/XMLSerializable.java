/*
 * A JAXBObject that writes itself to an XMLSerializer in three separate calls, for its body, its
 * attributes and its URIs, each of which may throw SAXException.
 */
package de.gallanix.gis.sdo.edit.config.generated.impl.runtime;

import com.sun.xml.bind.JAXBObject;

import org.xml.sax.SAXException;

public interface XMLSerializable extends JAXBObject {
	public void serializeBody(XMLSerializer target)
			throws SAXException;

	public void serializeAttributes(XMLSerializer target)
			throws SAXException;

	public void serializeURIs(XMLSerializer target) throws SAXException;
}
