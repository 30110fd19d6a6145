package de.gallanix.gis.gisterm.pro.config.generated.optional.impl.runtime;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Receives SAX-style callbacks for one object; each enterElement or enterAttribute call is
 * followed later by its matching leave call.
 */
public interface UnmarshallingEventHandler {
    /**
     * Gets the Java object that this event handler represents.
     */
	Object owner();
	
	/**
	 * this method is called just before an element is processed.
	 */
	void enterElement( String ns, String local, String qname, Attributes atts )
	throws SAXException;
	/**
	 * this method is called just after an element is processed.
	 */
	void leaveElement( String ns, String local, String qname )
	throws SAXException;
	/**
	 * notifies the end tag of a child object.
	 */
	void leaveChild( int nextState )
	throws SAXException;
	
	/**
	 * Callback to notify characters.
	 */
	void text( String text )
	throws SAXException;
	
	/**
	 * starts an attribute.
	 */
	void enterAttribute( String ns, String local, String qname )
	throws SAXException;
	/**
	 * ends an attribute.
	 */
	void leaveAttribute( String ns, String local, String qname )
	throws SAXException;
}
