package gis.gisterm.config.generated.optional.impl.runtime;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Allows unmarshalling an incoming document by turning
 * SAX events into JAXB-bound objects.
 */
public interface UnmarshallingEventHandler {
    /**
     * Gets the newly created object.
     * 
     * It is assumed that {@link #leaveElement} method is called already. 
     * <p>
     * This method is only meaningful for {@link UnmarshallingEventHandler}s
     * created for an element. Used by {@link #leaveChild}
     * 
     * @return
     *      always non-null. Object can be returned for non-enterance tags
     *      if the current content handler is eager (for example, those
     *      durng validation mode)
     */
    Object owner();
    
    /**
     * Called for each start tag the current handler sees.
     */
    void enterElement(
        String uri, String localName,
        String qname, Attributes atts ) throws SAXException;

    /**
     * Called for each end tag. The handler for an element must have finished before owner() is
     * used.
     */
    void leaveElement(
        String uri, String localName,
        String qname ) throws SAXException;

    /**
     * Receives character data.
     */
    void text( String s ) throws SAXException;

    /**
     * No value is passed here, so an attribute's value arrives through text() between
     * enterAttribute and leaveAttribute.
     */
    void enterAttribute(
        String uri, String localName,
        String qname ) throws SAXException;

    void leaveAttribute(
        String uri, String localName,
        String qname ) throws SAXException;

    /**
     * Notification from descendant that it has finished parsing.
     * The current content handler is responsible for propagating this event
     * to the right location by calling {@link #owner} method.
     */
    void leaveChild( int nextState ) throws SAXException;
}
