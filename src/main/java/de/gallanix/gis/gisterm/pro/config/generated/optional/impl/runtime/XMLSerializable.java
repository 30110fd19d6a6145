/*
 * Contract for objects written through an XMLSerializer: body, attributes and namespace bindings
 * come from three separate calls, and each call may throw SAXException.
 */
package de.gallanix.gis.gisterm.pro.config.generated.optional.impl.runtime;

import com.sun.xml.bind.JAXBObject;

import org.xml.sax.SAXException;

public interface XMLSerializable extends JAXBObject
{
	/** fires XML elements. */
	public void serializeBody( XMLSerializer target )
		throws SAXException;
	
	/** declares attributes. */
	public void serializeAttributes( XMLSerializer target )
		throws SAXException;
	
	/** declares additional URI bindings. */
	public void serializeURIs( XMLSerializer target )
		throws SAXException;
}
