/*
 * Receives unmarshalling input as separate callbacks: element entry with its attributes, element
 * exit, text, attribute entry and exit, and leaveChild with an integer next state.
 */
package de.gallanix.gis.sdo.edit.config.generated.impl.runtime;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public interface UnmarshallingEventHandler {
	Object owner();

	void enterElement(String ns, String local, String qname, Attributes atts)
			throws SAXException;

	void leaveElement(String ns, String local, String qname)
			throws SAXException;

	void text(String text) throws SAXException;

	void enterAttribute(String ns, String local, String qname)
			throws SAXException;

	void leaveAttribute(String ns, String local, String qname)
			throws SAXException;

	void leaveChild(int nextState) throws SAXException;
}
