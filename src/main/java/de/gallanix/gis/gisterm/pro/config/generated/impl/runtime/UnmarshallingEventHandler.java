package de.gallanix.gis.gisterm.pro.config.generated.impl.runtime;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Generated class implements this interface to unmarshall.
 *
 */
public interface UnmarshallingEventHandler {
	/** Returns the object that owns this UnmarshallingEventHandler. */
	Object owner();

	// element events
	void enterElement( String uri, String local, String qname, Attributes attributes) throws SAXException;
	/**
	 * Each enter call is paired with a leave call carrying the same names.
	 */
	void leaveElement( String uri, String local, String qname) throws SAXException;
	
	//attribute events
	void enterAttribute(String uri, String local, String qname) throws SAXException;
	void leaveAttribute(String uri, String local, String qname) throws SAXException;
	
	/**
	 * nextState is the state this handler resumes in once a child element's handler is done.
	 */
	void leaveChild(int nextState) throws SAXException;
	
	/** Receives the characters of this element. */
	void text(String s) throws SAXException;
}
