/*
 * Takes over SAX events inside a queryConditionList element. collectQueryConditionList makes this
 * handler the reader's content handler, and the first closing queryConditionList tag hands events
 * back to the parent handler.
 */
package gis.services.mml;

import gis.shared.util.DefaultXMLHandler;

import org.xml.sax.ContentHandler;
import org.xml.sax.XMLReader;

public class QueryConditionListHandler extends DefaultXMLHandler {

  private XMLReader xmlReader;
  private ContentHandler parent;

  public void collectQueryConditionList(XMLReader parser, ContentHandler parent) {
    this.xmlReader = parser;
    this.parent = parent;
    parser.setContentHandler(this);
  }

  @Override
  public void endElement(String nameSpaceURI, String localName, String qName) {
    if ("queryConditionList".equals(localName)) {
      xmlReader.setContentHandler(parent);
    }
  }

}
