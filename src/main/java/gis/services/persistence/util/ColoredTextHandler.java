/*
 * Works as a sub-handler for coloredText-style elements that fills an IHidableColoredText.
 * collectHidable reads isVisible from the enclosing start tag and then installs this handler on
 * the reader. color and font children set the style. The text comes either from a text child or,
 * when there is none, from getCharContents() at the enclosing end tag. That end tag also restores
 * the parent handler.
 */
package gis.services.persistence.util;

import de.gallanix.cadenza.core.xml.ColorAttribute;
import de.gallanix.cadenza.core.xml.FontAttribute;
import de.gallanix.cadenza.core.xml.SaxExceptionFactory;
import de.gallanix.lib.gui.text.IColoredText;
import de.gallanix.lib.gui.text.IHidableColoredText;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.PrimitiveAttributes;

import gis.shared.util.DefaultXMLHandler;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * XMLHandler zum Lesen der <coloredText> </coloredText> Elemente.
 */
public class ColoredTextHandler extends DefaultXMLHandler {
  private final static String TAG_TEXT = "text";
  private final static String TAG_FONT = "font";
  private final static String TAG_COLOR = "color";

  private final ContentHandler parentHandler;

  private final XMLReader parser;

  // IColoredText als Hintergrundobjekt, in das die XML-Daten gesammelt werden
  private IColoredText coloredText;

  private String tagName;
  /**
   * Set when a text child supplied the text, so the enclosing element's own content does not
   * overwrite it at the end tag.
   */
  private boolean textChildFound = false;

  public ColoredTextHandler(ContentHandler parentHandler, XMLReader parser) {
    this.parentHandler = parentHandler;
    this.parser = parser;
  }

  /**
   * Must be called from the parent's start-element callback for the enclosing element itself,
   * because isVisible is read from that element's attributes.
   */
  public void collectHidable(IHidableColoredText hidableText, String localName, Attributes attributes)
      throws SAXException {
    this.coloredText = hidableText;
    this.tagName = localName;
    // Reset on each call because the instance can be reused and a flag left over from the previous
    // element would suppress the fallback text.
    this.textChildFound = false;
    evaluate(localName, hidableText, attributes);
    parser.setContentHandler(this);
  }

  /**
   * An absent isVisible leaves visibility unchanged. An unparsable one aborts the whole parse with
   * a SAXException, which is stricter than the lenient readers in AbstractXmlHandler.
   */
  private void evaluate(String tagName, IHidableColoredText hidableText, Attributes attributes) throws SAXException {
    String attributeValue = attributes.getValue(ColoredTextTags.IS_VISIBLE_ATTRIB);
    if (attributeValue != null) {
      try {
        hidableText.setVisible(PrimitiveAttributes.convertBoolean(attributeValue));
      } catch (XmlParseException ex) {
        String message = getInvalidAttributeMessage(ColoredTextTags.IS_VISIBLE_ATTRIB, tagName);
        throw SaxExceptionFactory.createSaxException(message, ex);
      }
    }

  }

  private String getInvalidAttributeMessage(String attributeName, String tagName) {
    return "Invalid value of attribute " + "\"" + attributeName + "\"" + " of " + tagName;
  }

  // Dispatch
  @Override
  protected void handleStartElement(String uri, String localName, String qName, Attributes attr) throws SAXException {

    if (localName.equals(TAG_COLOR)) {
      coloredText.setColor(ColorAttribute.restore(attr));
    } else if (localName.equals(TAG_FONT)) {
      coloredText.setFont(FontAttribute.restore(attr));
    }
  }

  @Override
  public void endElement(String adress, String tag, String xmlTag) throws SAXException {

    super.endElement(adress, tag, xmlTag);
    // For <coloredText>Hi</coloredText>, "Hi" is set here. For
    // <coloredText><text>Hi</text></coloredText>, "Hi" was already set at the text end tag and the
    // flag skips this assignment.
    if (tag.equals(tagName)) {
      if (!textChildFound) {
        coloredText.setText(getCharContents());
      }

      parser.setContentHandler(parentHandler);
    } else if (tag.equals(TAG_TEXT)) {
      coloredText.setText(getCharContents());
      textChildFound = true;
    }
  }
}
