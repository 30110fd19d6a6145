/*
 * Turns an ArcXML GET_SERVICE_INFO response into an ArcImsServiceLayerDescription.
 * parseDescription reads PROPERTIES, ENVIRONMENT and the envelope from fixed XPath paths and
 * builds the service description from them. It then parses each LAYERINFO element that carries an
 * id attribute into a child layer. If PROPERTIES or ENVIRONMENT is missing, default objects are
 * used instead. If one of them is present but lacks a required child or attribute, or names
 * unknown map units, the parse fails with XmlParseException. The service name comes from the
 * constructor, not from the response.
 */
package de.gallanix.gis.services.arcims.hierarchy.service;

import de.gallanix.gis.services.arcims.arcxml.IArcXmlConstants;
import de.gallanix.gis.services.arcims.hierarchy.IArcImsLayerDescription;
import de.gallanix.gis.services.arcims.hierarchy.layer.ArcImsLayerDescriptionParser;
import de.gallanix.gis.webmapclient.util.WebMapXmlUtilities;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;

public class ArcImsServiceLayerDescriptionParser implements IArcXmlConstants {

  private static final Logger logger =
      Logging.getLogger(ArcImsServiceLayerDescriptionParser.class);

  /**
   * Name of the requested service; it becomes the name of the parsed properties.
   */
  private final String serviceName;

  public ArcImsServiceLayerDescriptionParser(String serviceName) {
    this.serviceName = serviceName;
  }

  public ArcImsServiceLayerDescription parseDescription(Document serviceInfoDocument)
      throws XmlParseException {

    final Element propertiesElement =
        (Element) serviceInfoDocument.selectSingleNode("//ARCXML/RESPONSE/SERVICEINFO/PROPERTIES");
    final ArcImsServiceProperties properties = parseServiceProperties(propertiesElement);

    final Element environmentElement =
        (Element) serviceInfoDocument.selectSingleNode("//ARCXML/RESPONSE/SERVICEINFO/ENVIRONMENT");
    final ArcImsServiceEnvironment environment = parseServiceEnvironment(environmentElement);

    final Element envelopeElement = (Element) serviceInfoDocument
        .selectSingleNode("//ARCXML/RESPONSE/SERVICEINFO/PROPERTIES/ENVELOPE");
    // The envelope is read from the attributes of PROPERTIES/ENVELOPE, the part of the response
    // the reader asks for with envelope=true.
    properties.addEnvelope(null,
        WebMapXmlUtilities.readEnvelopeFromAttributes(envelopeElement));

    final ArcImsServiceLayerDescription description =
        new ArcImsServiceLayerDescription(properties, environment);
    // Layers are added after the description exists because each layer parser receives the service
    // description as its second argument.
    addLayerDescriptionsTo(description, serviceInfoDocument);
    return description;
  }

  private ArcImsServiceEnvironment parseServiceEnvironment(Element element) throws XmlParseException {
    final ArcImsServiceEnvironment environment = new ArcImsServiceEnvironment();
    // Without an ENVIRONMENT element, the defaults of 96 dpi and 1,048,576 pixels stay in place.
    if (element == null) {
      return environment;
    }
    // Once ENVIRONMENT exists, SCREEN with its dpi attribute and IMAGELIMIT with its pixelcount
    // attribute are both read as required.
    final Element screenElement = ElementUtilities.getRequiredElement(element, "SCREEN");
    final int dpi = ElementUtilities.getRequiredIntAttributeValue(screenElement, "dpi");
    environment.setScreenResolution(new ImageResolution(dpi));
    final Element imageLimitElement = ElementUtilities.getRequiredElement(element, "IMAGELIMIT");
    final int pixelcount =
        ElementUtilities.getRequiredIntAttributeValue(imageLimitElement, "pixelcount");
    environment.setImageLimit(new ImageLimit(pixelcount));
    return environment;
  }

  private ArcImsServiceProperties parseServiceProperties(Element element)
      throws XmlParseException {

    final ArcImsServiceProperties properties = new ArcImsServiceProperties(serviceName);
    // Without a PROPERTIES element, the background color stays unset and the map units stay
    // METERS.
    if (element == null) {
      return properties;
    }
    try {
      final String backgroundColor = getBackgroundColor(element);
      if (backgroundColor != null) {
        properties.setBackgroundColor(backgroundColor);
      }
    }
    catch (XmlParseException exception) {
      logger.warn("Could not read background color.");
    }
    final Element mapUnitsElement = element.element("MAPUNITS");
    // Without MAPUNITS, the METERS default is kept.
    if (mapUnitsElement != null) {
      final String units = ElementUtilities.getRequiredStringAttributeValue(mapUnitsElement, "units");
      // Names are matched case-insensitively, so "Meters" selects METERS. A name other than
      // decimal_degrees, feet or meters aborts the whole parse.
      final MapUnits mapUnits = MapUnits.getByName(units);
      if (mapUnits == null) {
        throw new XmlParseException("Unsupported mapunits value '" + units + "'.");
      }
      properties.setMapUnits(mapUnits);
    }
    return properties;
  }

  private String getBackgroundColor(Element propertiesElement) throws XmlParseException {
    final Element backgroundElement = propertiesElement.element("BACKGROUND");
    if (backgroundElement == null) {
      return null;
    }
    return ElementUtilities.getRequiredStringAttributeValue(backgroundElement, "color");
  }

  private void addLayerDescriptionsTo(ArcImsServiceLayerDescription description,
      Document serviceInfoDocument) throws XmlParseException {

    final Element[] elements = extractSupportedLayerInfoElements(serviceInfoDocument);
    for (int index = 0; index < elements.length; index++) {
      final IArcImsLayerDescription layerDescription =
          new ArcImsLayerDescriptionParser().createDescription(elements[index],
                                                               description);
      description.addLayer(layerDescription);
    }
  }

  private Element[] extractSupportedLayerInfoElements(Document serviceInfoDocument) {
    final Element[] layerInfoElements = extractAllLayerInfoElements(serviceInfoDocument);
    return getSupportedLayerInfoElements(layerInfoElements);
  }

  private Element[] getSupportedLayerInfoElements(Element[] layerInfoElements) {
    final List<Element> elementList = new ArrayList<Element>();
    for (int i = 0; i < layerInfoElements.length; i++) {
      final Element layerInfoElement = layerInfoElements[i];
      // LAYERINFO elements without an id attribute are dropped; for example, three elements of
      // which one lacks an id give a two-element array.
      if (layerInfoElement.attribute("id") != null) {
        elementList.add(layerInfoElement);
      }
    }
    return elementList.toArray(new Element[elementList.size()]);
  }

  private Element[] extractAllLayerInfoElements(Document serviceInfoDocument) {
    final List<Element> nodeList = (List) serviceInfoDocument.selectNodes("//ARCXML/RESPONSE/SERVICEINFO/LAYERINFO");
    return nodeList.toArray(new Element[nodeList.size()]);
  }
}
