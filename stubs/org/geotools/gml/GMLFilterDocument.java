/*
 * Stand-in for GeoTools' org.geotools.gml.GMLFilterDocument (not served by Maven Central): the start of the GML filter chain: a SAX content handler passing the document on.
 */
package org.geotools.gml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GMLFilterDocument extends DefaultHandler {

  private final GMLFilterGeometry next;

  public GMLFilterDocument(GMLFilterGeometry next) {
    this.next = next;
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
    next.startElement(uri, localName, qName, attributes);
  }

  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException {
    next.endElement(uri, localName, qName);
  }

  @Override
  public void characters(char[] ch, int start, int length) throws SAXException {
    next.characters(ch, start, length);
  }
}
