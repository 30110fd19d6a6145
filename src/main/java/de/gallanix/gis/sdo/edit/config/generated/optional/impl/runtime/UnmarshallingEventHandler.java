/*
 * Declares the callbacks that one unmarshaller component receives. These are SAX-style element,
 * attribute and text events for the object it fills, plus leaveChild, which is called when a child
 * component hands control back.
 */
package de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * unmarshaller component.
 */
public interface UnmarshallingEventHandler {

  /** gets the object being unmarshalled. */
  public Object owner();

  /**
   * startElement event.
   */
  public void enterElement(
      String uri,
      String localName,
      String qname,
      Attributes attributes) throws SAXException;

  /**
   * endElement event.
   */
  public void leaveElement(
      String uri,
      String localName,
      String qname) throws SAXException;


  /**
   * Character data arrives as a single String value.
   */
  public void text( String value ) throws SAXException;

  public void enterAttribute(
      String uri, String local, String qname)  throws SAXException;
  public void leaveAttribute(
      String uri, String local, String qname)  throws SAXException;
  /**
   * The int argument gives the state in which this handler continues after the child is done.
   */
  public void leaveChild( int nextState ) throws SAXException;
}
