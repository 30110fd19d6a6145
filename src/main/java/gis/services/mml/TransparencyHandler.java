/*
 * Reads a transparency description from MML during SAX parsing and turns it into RasterOptions.
 * The constructor takes the enabled flag and the type from the opening tag's attributes.
 * collectProperties then makes this handler the reader's content handler, handleStartElement picks
 * up a color or color index from child elements, and endElement hands control back to the parent
 * once the given end tag closes. createRasterOptions is called afterwards to build the options
 * from what was collected.
 */
package gis.services.mml;

import de.gallanix.gis.gisterm.map.layer.raster.RasterOptions;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.tools.imaging.transparency.TransparencyProperties;
import de.gallanix.tools.imaging.transparency.TransparencyType;

import gis.shared.util.DefaultXMLHandler;

import java.awt.Color;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class TransparencyHandler extends DefaultXMLHandler implements IMapPersistenceConstants {

  private final static Logger logger = Logging.getLogger(TransparencyHandler.class);

  private final TransparencyProperties transparency = new TransparencyProperties();

  private XMLReader xmlReader;

  private ContentHandler parent;

  private String endTag;

  public TransparencyHandler(Attributes attributes) {
    // Only the exact string "true" enables it, so a missing attribute or "TRUE" leaves it
    // disabled.
    transparency.setEnabled("true".equals(attributes.getValue("enabled")));
    transparency.setType(getTransparencyType(attributes.getValue("type")));
  }

  public void collectProperties(XMLReader parser, ContentHandler parent, String endTag) {
    xmlReader = parser;
    this.parent = parent;
    this.endTag = endTag;
    xmlReader.setContentHandler(this);
  }

  @Override
  protected void handleStartElement(
      String nameSpaceURI,
      String localName,
      String qName,
      Attributes attributes) throws SAXException {
    if ("transparencyColor".equals(localName))
      transparency.setColor(MMLUtilities.readColor(attributes));
    else if ("transparencyColorIndex".equals(localName))
      transparency.setColorIndex(Integer.valueOf(attributes.getValue("index")));
  }

  private TransparencyType getTransparencyType(String value) {
    if ("color".equals(value))
      return TransparencyType.COLOR;
    else if ("colorIndex".equals(value))
      return TransparencyType.COLOR_INDEX;
    // Any other value, null included, falls back to COLOR.
    return TransparencyType.COLOR;
  }

  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException {
    super.endElement(uri, localName, qName);
    // The match uses localName only, so the first closing tag with the end tag's name restores the
    // parent.
    if (localName.equals(endTag)) {
      xmlReader.setContentHandler(parent);
    }
  }

  public RasterOptions createRasterOptions() {
    final RasterOptions rasterOptions = new RasterOptions();
    final TransparencyType type = transparency.getType();
    // Color index n is remapped to fully transparent Color(0, 0, 0, 0). This needs a
    // transparencyColorIndex element to have been read, because the stored index is unboxed here.
    if (type == TransparencyType.COLOR_INDEX) {
      rasterOptions.getColorModificationTable().setModifiedColor(
          transparency.getColorIndex().intValue(),
          new Color(0, 0, 0, 0));
    }
    else if (type == TransparencyType.COLOR) {
      // In this case the options are returned without any color modification.
      logger.warn("Transparency by color is no longer supported and will be ignored.");
    }
    else {
      throw new UnreachableCodeReachedException("Unknown transparency type " + type);
    }
    return rasterOptions;
  }

}
