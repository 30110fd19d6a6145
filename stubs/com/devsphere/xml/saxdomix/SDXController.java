/*
 * Stand-in for com.devsphere.xml.saxdomix.SDXController (SAX DOM Mix, not served by Maven
 * Central): decides which elements of a SAX stream are built as DOM trees, and receives them.
 */
package com.devsphere.xml.saxdomix;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public interface SDXController {

  /**
   * @return true if the element and its content are to be built as a DOM tree
   */
  public boolean wantDOM(String namespaceURI, String localName, String qualifiedName, Attributes attributes)
      throws SAXException;

  /**
   * Receives a DOM tree built for an element that {@link #wantDOM} asked for.
   */
  public void handleDOM(Element element) throws SAXException;
}
