/*
 * Reads raster display options from XML. The constructor takes the required global transparency
 * from the opening element's attributes. collectProperties then redirects the reader's events to
 * this handler, which records each colorModification child in the color modification table. When
 * the named end tag closes, it hands the reader back to the parent handler, and getRasterOptions
 * returns the result.
 */
package gis.services.persistence.layer.xml.load;

import de.gallanix.gis.gisterm.map.layer.raster.RasterOptions;

import gis.services.mml.MMLUtilities;
import gis.services.persistence.layer.xml.ILayerXmlConstants;
import gis.services.persistence.util.AbstractXmlHandler;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

public class RasterOptionsHandler extends AbstractXmlHandler
    implements
      ILayerXmlConstants {

  private XMLReader xmlReader;
  private ContentHandler parent;
  private String endTag;

  private final RasterOptions rasterOptions;

  /**
   * The transparency is the only value set before any child element is read.
   */
  public RasterOptionsHandler(Attributes attributes) throws SAXParseException {
    double globalTransparency = getRequiredDoubleAttributeValue(
        attributes,
        "globalTransparency");
    rasterOptions = new RasterOptions();
    rasterOptions.setGlobalTransparency(globalTransparency);
  }

  /**
   * Must be called while the reader is inside the element named by endTag; until that element
   * closes, this handler receives all events.
   */
  public void collectProperties(XMLReader parser, ContentHandler parent, String endTag) {
    this.xmlReader = parser;
    this.parent = parent;
    this.endTag = endTag;
    parser.setContentHandler(this);
  }

  @Override
  protected void handleStartElement(String nameSpaceURI, String localName, String qName, Attributes attributes)
      throws SAXException {
    // Child elements other than colorModification are ignored.
    if ("colorModification".equals(localName)) {
      int modificationIndex = this.getRequiredIntAttributeValue(attributes, "colorIndex");
      // The colorIndex attribute selects which table entry is replaced; the color is read from the
      // same element's attributes.
      rasterOptions.getColorModificationTable().setModifiedColor(
          modificationIndex,
          MMLUtilities.readColor(attributes));
    }
  }

  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException {
    // The superclass runs first, and the parent gets control back only after this handler has seen
    // the closing tag.
    super.endElement(uri, localName, qName);
    if (localName.equals(endTag)) {
      xmlReader.setContentHandler(parent);
    }
  }

  public RasterOptions getRasterOptions() {
    return rasterOptions;
  }
}
