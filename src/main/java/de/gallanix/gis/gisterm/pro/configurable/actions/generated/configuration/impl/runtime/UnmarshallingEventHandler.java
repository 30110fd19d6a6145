package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.runtime;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Event handler that processes SAX2 events and unmarshal them into an object.
 * 
 * Once associated to a bean object (via {@link #owner()} method,
 * it can be used to update the object.
 * 
 * The source of events aren't usually coming from a real SAX parser, but event handler
 * frequently delegate the processing to other event handlers (thus those
 * children event handlers never know about the parser.)
 */
public interface UnmarshallingEventHandler {
    /** Returns the owner JAXB object that this event handler
     * tries to manipulate when handling events. */
    Object owner();

    /**
     * Each enterElement is paired with a leaveElement for the same name, and each enterAttribute
     * with a leaveAttribute.
     */
    void enterElement( String nsUri, String localName, String qName, Attributes atts ) throws SAXException;
    void leaveElement( String nsUri, String localName, String qName ) throws SAXException;
    void text( String s ) throws SAXException;
    /**
     * enterAttribute carries no value, so an attribute's value reaches the handler through text()
     * before leaveAttribute.
     */
    void enterAttribute( String nsUri, String localName, String qName ) throws SAXException;
    void leaveAttribute( String nsUri, String localName, String qName ) throws SAXException;
    /**
     * This method is called from a child unmarshaller
     * when the child enters a new state.
     */
    void leaveChild( int nextState ) throws SAXException;
}
