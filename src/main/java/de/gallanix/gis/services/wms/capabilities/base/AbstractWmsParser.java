/*
 * Turns a parsed WMS capabilities XML tree into a WmsServerDescription holding request
 * descriptions, an optional maximum image size, a layer tree and service metadata.
 * parseCapabilities first runs readCapabilities, which reads the Request section, the size limits
 * and the top-level layers, and then attaches the metadata read from the Service element. Most
 * element and attribute names are resolved through getConstant, so the constants provider decides
 * their spelling. Subclasses supply the version check and how an online resource address is read.
 * Layers are read recursively, and every layer name seen is kept in one set on the instance so
 * duplicates can be reported.
 */
package de.gallanix.gis.services.wms.capabilities.base;

import de.gallanix.gis.gisterm.map.scale.ScaleRange;
import de.gallanix.gis.services.wms.WmsLayerDescription;
import de.gallanix.gis.services.wms.WmsServerConfiguration;
import de.gallanix.gis.services.wms.capabilities.IWmsConstantsProvider;
import de.gallanix.gis.services.wms.capabilities.IWmsParser;
import de.gallanix.gis.services.wms.capabilities.WmsCapabilitiesParseException;
import de.gallanix.gis.services.wms.capabilities.WmsRequestDescription;
import de.gallanix.gis.services.wms.capabilities.WmsServerDescription;
import de.gallanix.gis.services.wms.capabilities.WmsServiceMetadata;
import de.gallanix.gis.services.wms.capabilities.layer.WmsBoundingBoxParser;
import de.gallanix.gis.webmapclient.SrsParser;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import java.awt.Dimension;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.dom4j.Attribute;
import org.dom4j.Element;

public abstract class AbstractWmsParser extends BaseWmsParser implements IWmsParser {

  private final Logger logger = Logging.getLogger(AbstractWmsParser.class);
  /**
   * Shared helper that adds each layer's bounding boxes; it is built with the same constants
   * provider, so it resolves names the same way.
   */
  private final WmsBoundingBoxParser boundingBoxParser;
  /**
   * Every layer name read by this instance; readLayer checks it before adding, so a second layer
   * with the same Name only logs a warning and is still parsed.
   */
  private final Set<String> layerNames = new HashSet<String>();

  public AbstractWmsParser(IWmsConstantsProvider constantsProvider) {
    super(constantsProvider);
    this.boundingBoxParser = new WmsBoundingBoxParser(constantsProvider);
  }

  @Override
  public abstract boolean isVersionSupported(String version);

  @Override
  public final WmsServerDescription parseCapabilities(WmsServerConfiguration serverConfiguration, URL serverUrl, Element rootElement)
      throws XmlParseException {
    // Service metadata is read after the capability part, so a missing Service element throws only
    // once the requests and layers have been parsed.
    WmsServerDescription capabilities = readCapabilities(serverConfiguration, serverUrl, rootElement);
    WmsServiceMetadata serviceMetadata = readServiceMetadata(rootElement);
    capabilities.setServiceMetadata(serviceMetadata);
    return capabilities;
  }

  private WmsServerDescription readCapabilities(WmsServerConfiguration serverConfiguration, URL serverUrl, Element rootElement)
      throws WmsCapabilitiesParseException, XmlParseException {
    // Capability is required and its absence fails here; the three operations are all read from
    // the same Request element, and an operation the document omits is passed on as a null
    // description.
    Element capabilityElement = ElementUtilities.getRequiredElement(rootElement, getConstant("Capability"));
    Element requestDescription = capabilityElement.element(getConstant("Request"));
    WmsRequestDescription getMapRequestDescription = readRequestDescription(requestDescription, getConstant("Map"));
    WmsRequestDescription capabilitiesRequestDescription = readRequestDescription(requestDescription, getConstant("Capabilities"));
    WmsRequestDescription featureInfoRequestDescription = readRequestDescription(requestDescription, getConstant("FeatureInfo"));
    WmsServerDescription capabilities = new
        WmsServerDescription(serverUrl, serverConfiguration, getMapRequestDescription, capabilitiesRequestDescription,
        featureInfoRequestDescription);

    // These XPath paths are relative to the root and use literal names rather than constants. The
    // size is set only when both limits exist; e.g. MaxWidth 2048 and MaxHeight 1024 give
    // Dimension(2048, 1024), width first.
    Element maxHeightElement = (Element) rootElement.selectSingleNode("Service/MaxHeight");
    Element maxWidthElement = (Element) rootElement.selectSingleNode("Service/MaxWidth");
    if (maxHeightElement != null && maxWidthElement != null) {
      int maxHeight = ElementUtilities.getIntValue(maxHeightElement);
      int maxWidth = ElementUtilities.getIntValue(maxWidthElement);
      capabilities.setMaxSize(new Dimension(maxWidth, maxHeight));
    }
    readLayers(capabilities, capabilityElement);
    return capabilities;
  }

  /**
   * Collects formats from every Format child in document order, handing each to readFormats.
   */
  private void readFormatElements(WmsRequestDescription description, Element parentElement) {
    Element[] formatElements = ElementUtilities.getElements(parentElement, getConstant("Format"));
    for (int i = 0; i < formatElements.length; i++) {
      readFormats(description, formatElements[i]);
    }
  }

  /**
   * A Format element carries either its format as trimmed text or, when the text is empty, one
   * child element per format whose element name is the format; e.g. a Format holding empty
   * children PNG and GIF adds "PNG" and then "GIF".
   */
  private void readFormats(WmsRequestDescription description, Element formatElement) {
    String text = formatElement.getTextTrim();
    if (text != null && text.length() > 0) {
      description.addFormat(text);
      // Text takes precedence: once text is found, child elements are ignored.
      return;
    }
    for (Iterator it = formatElement.elementIterator(); it.hasNext();) {
      Element possibleFormatElement = (Element) it.next();
      description.addFormat(possibleFormatElement.getName());
    }
  }

  /**
   * Builds one layer and then, depth-first, all nested Layer children with this layer as their
   * parent; a null element yields null. A layer without a Name element gets the empty name and is
   * not recorded in layerNames.
   */
  public WmsLayerDescription readLayer(Element element, WmsLayerDescription parent) throws XmlParseException {
    if (element == null) {
      return null;
    }
    String name = "";
    Element nameElement = element.element(getConstant("Name"));
    if (nameElement != null) {
      name = nameElement.getTextTrim();
      if (layerNames.contains(name)) {
        logger.warn("duplicate layer name in WMS GetCapabilities: '" + name + "' - this may lead to undesired behavior.");
      }
      layerNames.add(name);
    }
    WmsLayerDescription layer = new WmsLayerDescription(parent, name);
    Boolean queryable = parseQueryable(element);
    layer.setQueryable(queryable);

    Element titleElement = element.element(getConstant("Title"));
    if (titleElement != null) {
      layer.setPrintname(titleElement.getTextTrim());
    }

    // An SRS value may hold several space-separated codes; the parser splits them into one list.
    String[] srsValues = ElementUtilities.getTextElementValues(element, "SRS");
    layer.setAvailableSrses(SrsParser.parseFromNamesPotentiallyContainingMultipleSpaceSeparatedValues(srsValues));

    boundingBoxParser.parseBoundingBoxes(element, layer);

    Element scaleHintElement = element.element(getConstant("ScaleHint"));
    if (scaleHintElement != null) {
      try {
        // attributeValue returns null for a missing min or max, and Double.parseDouble(null)
        // throws NullPointerException, so a missing or non-numeric bound is only logged and the
        // layer keeps no scale hint instead of failing the parse.
        double minScale = Double.parseDouble(scaleHintElement.attributeValue(getConstant("min")));
        double maxScale = Double.parseDouble(scaleHintElement.attributeValue(getConstant("max")));
        layer.setScaleRangeHint(new ScaleRange(minScale, maxScale));
      }
      catch (NumberFormatException | NullPointerException e) {
        logger.warn("Unparsable Scale Hint", e);
      }
    }

    WmsStyle[] styles = WmsStyleParser.parseStyles(element);
    layer.setStyles(styles);
    
    // Children are parsed after all of this layer's own properties are set, and each is added only
    // once its own subtree is complete.
    for (Iterator it = element.elementIterator(getConstant("Layer")); it.hasNext();) {
      Element layerElement = (Element) it.next();
      layer.addLayer(readLayer(layerElement, layer));
    }
    return layer;
  }

  /**
   * Maps the queryable attribute to null when it is absent, FALSE for 0 and TRUE for 1; any other
   * integer, e.g. 2, raises XmlParseException.
   */
  private Boolean parseQueryable(Element element) throws XmlParseException {
    Attribute isQueryableAttribute = element.attribute(getConstant("queryable"));
    if (isQueryableAttribute == null) {
      return null;
    }
    int queryableValue = ElementUtilities.getRequiredIntAttributeValue(element, getConstant("queryable"));
    if (queryableValue == 0) {
      return Boolean.FALSE;
    }
    if (queryableValue == 1) {
      return Boolean.TRUE;
    }
    throw new XmlParseException("Illegal value for queryable attribute: '" + queryableValue + "'");
  }

  /**
   * Only the direct Layer children of Capability become roots, each with a null parent; deeper
   * layers are added by readLayer itself.
   */
  private void readLayers(WmsServerDescription capabilities, Element element) throws XmlParseException {
    for (Iterator it = element.elementIterator(getConstant("Layer")); it.hasNext();) {
      Element layerElement = (Element) it.next();
      capabilities.addLayer(readLayer(layerElement, null));
    }
  }

  /** Reads the online resource address of a Get or Post request element. */
  protected abstract String readOnlineResource(Element element) throws WmsCapabilitiesParseException;

  /**
   * Returns null when the named operation element is absent. The Get and Post addresses both go
   * through the subclass.
   */
  public WmsRequestDescription readRequestDescription(Element element, String elementName) throws WmsCapabilitiesParseException {
    WmsRequestDescription requestDescription = null;
    Element requestDescriptionElement = element.element(elementName);
    if (requestDescriptionElement != null) {
      requestDescription = new WmsRequestDescription();
      // Formats are read before the HTTP addresses; the Get and Post children are each optional,
      // and only those present are given an address.
      readFormatElements(requestDescription, requestDescriptionElement);
      Element dcpTypeElement = element.element(elementName).element(getConstant("DCPType"));
      Element getElement = dcpTypeElement.element(getConstant("HTTP")).element(getConstant("Get"));
      if (getElement != null) {
        String getOnlineResource = readOnlineResource(getElement);
        requestDescription.setServletAddress(getOnlineResource);
      }
      Element postElement = dcpTypeElement.element(getConstant("HTTP")).element(getConstant("Post"));
      if (postElement != null) {
        requestDescription.setPostOnlineResource(readOnlineResource(postElement));
      }
    }
    return requestDescription;
  }

  /**
   * Name, Title and Abstract are each optional and stored trimmed; only a missing Service element
   * is an error.
   */
  public WmsServiceMetadata readServiceMetadata(Element rootElement) throws WmsCapabilitiesParseException {
    Element element = rootElement.element(getConstant("Service"));
    if (element == null) {
      throw new WmsCapabilitiesParseException("Service element expected");
    }
    WmsServiceMetadata service = new WmsServiceMetadata();

    Element workElement = element.element(getConstant("Name"));
    if (workElement != null) {
      service.setName(workElement.getTextTrim());
    }
    workElement = element.element(getConstant("Title"));
    if (workElement != null) {
      service.setTitle(workElement.getTextTrim());
    }
    workElement = element.element(getConstant("Abstract"));
    if (workElement != null) {
      service.setServiceAbstract(workElement.getTextTrim());
    }
    return service;
  }
}
