/*
 * Adds every BoundingBox child of a layer element to that layer, one entry per element in document
 * order. Each box is keyed by the spatial reference built from its SRS attribute, while its extent
 * is read from the element's own attributes.
 */
package de.gallanix.gis.services.wms.capabilities.layer;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.core.srs.SrsUtilities;
import de.gallanix.gis.services.wms.WmsLayerDescription;
import de.gallanix.gis.services.wms.capabilities.IWmsConstantsProvider;
import de.gallanix.gis.services.wms.capabilities.base.BaseWmsParser;
import de.gallanix.gis.webmapclient.util.WebMapXmlUtilities;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import org.dom4j.Element;

public class WmsBoundingBoxParser extends BaseWmsParser {

  public WmsBoundingBoxParser(IWmsConstantsProvider constantsProvider) {
    super(constantsProvider);
  }

  public void parseBoundingBoxes(Element element, WmsLayerDescription layer) throws XmlParseException {
    Element[] boundingBoxElements = ElementUtilities.getElements(element, getConstant("BoundingBox"));
    for (int index = 0; index < boundingBoxElements.length; index++) {
      Element boundingBoxElement = boundingBoxElements[index];
      // The SRS attribute name also goes through the constants provider, like the BoundingBox
      // element name.
      Srs srs = SrsUtilities.createFromStringRepresentation(boundingBoxElement.attributeValue(getConstant("SRS")));
      layer.addBoundingBox(srs, WebMapXmlUtilities.readEnvelopeFromAttributes(boundingBoxElement));
    }
  }
}
