/*
 * Works as a sub-handler that takes over a SAX reader to fill an IColoredFont from nested color
 * and font elements. The parent handler calls collect when it meets the enclosing element. From
 * then on this handler receives every event until the end tag whose local name equals the stored
 * tagName, and then it puts the parent back on the reader.
 */
package gis.services.persistence.util;

import de.gallanix.cadenza.core.xml.ColorAttribute;
import de.gallanix.cadenza.core.xml.FontAttribute;
import de.gallanix.lib.gui.text.IColoredFont;

import gis.shared.util.DefaultXMLHandler;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * XMLHandler zum Lesen der <font> </font> und <color> </color> Elemente.
 */
public class ColoredFontHandler extends DefaultXMLHandler {
  private static final String TAG_FONT = "font";
  private static final String TAG_COLOR = "color";

  /**
   * Gets reinstalled on the reader when the enclosing element closes, so parsing continues in the
   * parent.
   */
  private final ContentHandler parentHandler;

  private final XMLReader parser;

  // IColoredFont als Hintergrundobjekt, in das die XML-Daten gesammelt werden
  private IColoredFont font;
  private String tagName;

  public ColoredFontHandler(ContentHandler parentHandler, XMLReader parser) {
    this.parentHandler = parentHandler;
    this.parser = parser;
  }

  /**
   * Must be called before the reader delivers the enclosing element's children. font and tagName
   * are overwritten on each call, so one instance can be reused for successive elements.
   */
  public void collect(IColoredFont font, String tagName) {
    this.font = font;
    this.tagName = tagName;
    parser.setContentHandler(this);
  }

  // Dispatch
  @Override
  protected void handleStartElement(String uri, String localName, String qName, Attributes attr) throws SAXException {

    if (localName.equals(TAG_COLOR)) {
      font.setColor(ColorAttribute.restore(attr));
    } else if (localName.equals(TAG_FONT)) {
      font.setFont(FontAttribute.restore(attr));
    }
  }

  @Override
  public void endElement(String adress, String tag, String xmlTag) throws SAXException {

    super.endElement(adress, tag, xmlTag);
    // super.endElement runs first so DefaultXMLHandler finishes its own end-of-element handling.
    // The first end tag whose local name equals tagName returns control, so a child with that name
    // would end collection there.
    if (tag.equals(tagName)) {
      parser.setContentHandler(parentHandler);
    }
  }
}
