package de.gallanix.gis.webmapclient.config.generated.impl.runtime;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Receives the SAX-like events used while unmarshalling.
 */
public interface UnmarshallingEventHandler {
  /**
   * Returns the object being unmarshalled on this level.
   */
  Object owner();

  /**
   * Processes the "enterElement" event.
   */
  void enterElement(
    String namespaceUri, String localName, String qname,
    Attributes atts)
    throws SAXException;
  /**
   * Each leaveElement closes the most recent enterElement that is still open, with the same names.
   */
  void leaveElement(
    String namespaceUri, String localName, String qname )
    throws SAXException;
  void text( String args ) throws SAXException;
  void enterAttribute(
    String namespaceUri, String localName, String qname )
    throws SAXException;
  /**
   * An attribute's value arrives through text between enterAttribute and the matching
   * leaveAttribute.
   */
  void leaveAttribute(
    String namespaceUri, String localName, String qname )
    throws SAXException;
  /**
   * nextState is the state this handler resumes in once a child handler has finished.
   */
  void leaveChild( int nextState ) throws SAXException;
}
