/*
 * Stand-in for com.devsphere.xml.saxdomix.SDXBuilder (SAX DOM Mix, not served by Maven Central):
 * a SAX content handler that passes events on to another handler, except for the elements the
 * controller wants as DOM: each is built as the root of its own DOM document and handed to the
 * controller.
 */
package com.devsphere.xml.saxdomix;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class SDXBuilder implements ContentHandler {

  private final ContentHandler saxHandler;

  private final SDXController controller;

  private Document document;

  /** the DOM element being built, null while events go to the SAX handler */
  private Node current;

  public SDXBuilder(ContentHandler saxHandler, SDXController controller) {
    this.saxHandler = saxHandler;
    this.controller = controller;
  }

  private Document getDocument() throws SAXException {
    if (document == null) {
      try {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        document = factory.newDocumentBuilder().newDocument();
      }
      catch (ParserConfigurationException e) {
        throw new SAXException(e);
      }
    }
    return document;
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes)
      throws SAXException {
    if (current == null && !controller.wantDOM(uri, localName, qName, attributes)) {
      saxHandler.startElement(uri, localName, qName, attributes);
      return;
    }
    Element element = uri == null || uri.length() == 0
        ? getDocument().createElement(qName)
        : getDocument().createElementNS(uri, qName);
    for (int i = 0; i < attributes.getLength(); i++) {
      String attributeUri = attributes.getURI(i);
      if (attributeUri == null || attributeUri.length() == 0) {
        element.setAttribute(attributes.getQName(i), attributes.getValue(i));
      }
      else {
        element.setAttributeNS(attributeUri, attributes.getQName(i), attributes.getValue(i));
      }
    }
    if (current != null) {
      current.appendChild(element);
    }
    else {
      getDocument().appendChild(element);
    }
    current = element;
  }

  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException {
    if (current == null) {
      saxHandler.endElement(uri, localName, qName);
      return;
    }
    Node parent = current.getParentNode();
    if (parent == document) {
      Element finished = (Element) current;
      current = null;
      document = null;
      controller.handleDOM(finished);
    }
    else {
      current = parent;
    }
  }

  @Override
  public void characters(char[] ch, int start, int length) throws SAXException {
    if (current == null) {
      saxHandler.characters(ch, start, length);
    }
    else {
      current.appendChild(getDocument().createTextNode(new String(ch, start, length)));
    }
  }

  @Override
  public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
    if (current == null) {
      saxHandler.ignorableWhitespace(ch, start, length);
    }
  }

  @Override
  public void processingInstruction(String target, String data) throws SAXException {
    if (current == null) {
      saxHandler.processingInstruction(target, data);
    }
    else {
      current.appendChild(getDocument().createProcessingInstruction(target, data));
    }
  }

  @Override
  public void setDocumentLocator(Locator locator) {
    saxHandler.setDocumentLocator(locator);
  }

  @Override
  public void startDocument() throws SAXException {
    saxHandler.startDocument();
  }

  @Override
  public void endDocument() throws SAXException {
    saxHandler.endDocument();
  }

  @Override
  public void startPrefixMapping(String prefix, String uri) throws SAXException {
    saxHandler.startPrefixMapping(prefix, uri);
  }

  @Override
  public void endPrefixMapping(String prefix) throws SAXException {
    saxHandler.endPrefixMapping(prefix);
  }

  @Override
  public void skippedEntity(String name) throws SAXException {
    if (current == null) {
      saxHandler.skippedEntity(name);
    }
  }
}
