/*
 * Declares the callbacks an unmarshalling handler receives while XML is read: element start with
 * attributes, element end, text, attribute start and end, and the end of a child with the next
 * state number, plus an owner accessor.
 */
package de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public abstract interface UnmarshallingEventHandler
{
  public abstract Object owner();

  public abstract void enterElement(String uri, String localName, String qname, Attributes attributes)
    throws SAXException;

  public abstract void leaveElement(String uri, String localName, String qname)
    throws SAXException;

  public abstract void text(String text)
    throws SAXException;

  public abstract void enterAttribute(String uri, String localName, String qname)
    throws SAXException;

  public abstract void leaveAttribute(String uri, String localName, String qname)
    throws SAXException;

  public abstract void leaveChild(int nextState)
    throws SAXException;
}
