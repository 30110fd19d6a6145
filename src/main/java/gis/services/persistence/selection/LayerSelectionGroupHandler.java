/*
 * SAX handler for one selection layer group. collect makes it the reader's content handler, and
 * each selectionLayer start tag adds its layerId to a SelectionLayerGroupOptions. The closing
 * selectionLayerGroup tag applies the collected options to the map model and hands parsing back to
 * the parent handler. Problems are appended to the shared ErrorAggregator rather than stopping the
 * parse.
 */
package gis.services.persistence.selection;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import gis.services.mml.IMapPersistenceConstants;
import gis.services.persistence.util.AbstractXmlHandler;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LayerSelectionGroupHandler extends AbstractXmlHandler implements IMapPersistenceConstants {
  private final ErrorAggregator errorMessage;
  private XMLReader parser;
  private ContentHandler parent;
  private final IMapModel mapModel;
  private final SelectionLayerGroupOptions groupOptions = new SelectionLayerGroupOptions();

  public LayerSelectionGroupHandler(ErrorAggregator errorMessage, IMapModel mapModel) {
    this.errorMessage = errorMessage;
    this.mapModel = mapModel;
  }

  /**
   * Must run before the group's child elements are parsed, since parser and parent stay null until
   * then and endElement uses both.
   */
  public void collect(XMLReader parser, ContentHandler parent) {
    this.parser = parser;
    this.parent = parent;
    parser.setContentHandler(this);
  }

  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException {
    super.endElement(uri, localName, qName);
    if ("selectionLayer".equals(localName)) {
      // already handled at the start tag
    } else if ("selectionLayerGroup".equals(localName)) {
      groupOptions.applyTo(mapModel);
      parser.setContentHandler(parent);
    } else {
      // Any other closing tag inside the group is reported as an error, and parsing goes on.
      errorMessage.append("Unsupported tag " + localName);
    }
  }

  @Override
  protected void handleStartElement(String nameSpaceURI, String localName, String qName, Attributes attr)
      throws SAXException {
    if ("selectionLayer".equals(localName)) {
      String layerId = attr.getValue("layerId");
      // A selectionLayer without layerId is reported and skipped, so the group is still applied
      // with the remaining layers.
      if (layerId == null) {
        errorMessage.append("Missing required attribute " + "layerId");
      } else {
        groupOptions.addLayer(layerId);
      }
    }
  }

}
