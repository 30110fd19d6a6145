/*
 * Reads WFS layer descriptions in two stages. First, each FeatureType in a capabilities document
 * becomes a WfsRawFeatureType with id, namespace, title, one SRS and a lat/long bounding box. Then
 * the raw types are grouped by namespace, and one DescribeFeatureType request per namespace
 * fetches the XML schema that defines their attributes. The schema's top-level element entries
 * link each layer name to a complexType, whose nested element declarations become attributes, the
 * geometry attribute name and the theme type. parseFeatureTypes makes no request, so it can be
 * used alone when only capabilities data is needed.
 */
package de.gallanix.gis.services.wfs.capabilities;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.core.srs.SrsUtilities;
import de.gallanix.gis.services.wfs.capabilities.layer.WfsLayerDescription;
import de.gallanix.gis.services.wfs.query.WfsEmptyResponseException;
import de.gallanix.gis.services.wfs.query.WfsRequestHandler;
import de.gallanix.gis.services.wfs.query.WfsServiceException;
import de.gallanix.gis.webmapclient.util.WebMapXmlUtilities;
import de.gallanix.lib.attribute.AtomicAttributeDescription;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.IAtomicAttributeDescription;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.xml.XmlUtilities;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.gallanix.commons.core.progress.IObservableCancelable;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.collections15.MultiMap;
import org.apache.commons.collections15.multimap.MultiHashMap;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.Node;
import org.dom4j.QName;

public class WfsLayerDescriptionReader {

  private static final String ATRIB_TYPE = "type";
  private static final String ATTRIB_NAME = "name";
  private static final String ATTRIB_REF = "ref";

  public static final Logger logger = Logging.getLogger(WfsLayerDescriptionReader.class);

  public static WfsLayerDescription[] parseLayerDescriptions(
      WfsRequestHandler requestHandler,
      Document document,
      IObservableCancelable cancelable) throws DisyIOException, IOException, InterruptedException,
      WfsServiceException, WfsEmptyResponseException, DecoderException {
    // The order matters: the raw types carry the namespaces and ids that the DescribeFeatureType
    // requests need.
    WfsRawFeatureType[] rawFeatureTypes = parseFeatureTypes(document);
    return parseLayerAttributes(requestHandler, rawFeatureTypes, cancelable);
  }

  public static WfsRawFeatureType[] parseFeatureTypes(Document document) throws XmlParseException {
    // Matching by name() ignores namespaces, so FeatureType elements are found at any depth and
    // under any prefix.
    List<Element> featureTypeNodes = (List) document.selectNodes("//*[name()='FeatureType']");
    WfsRawFeatureType[] layerDescriptions = new WfsRawFeatureType[featureTypeNodes.size()];
    for (int i = 0; i < featureTypeNodes.size(); i++) {
      layerDescriptions[i] = readFeatureType(featureTypeNodes.get(i));
    }
    return layerDescriptions;
  }

  private static WfsRawFeatureType readFeatureType(Element featureTypeElement)
      throws XmlParseException {
    // A Name of "app:roads" gives the prefix "app", which is resolved against the namespace
    // declarations in scope at the FeatureType element.
    String featureTypeId = featureTypeElement.element("Name").getText();
    String nameSpacePrefix = XmlUtilities.getNameSpacePrefix(featureTypeId);
    Namespace namespace = featureTypeElement.getNamespaceForPrefix(nameSpacePrefix);

    String printName = featureTypeElement.element("Title").getText();
    WfsRawFeatureType layerDescription = new WfsRawFeatureType(featureTypeId, namespace, printName);
    // Only the first SRS element is read, so the raw type lists exactly one available SRS.
    String srsName = featureTypeElement.element("SRS").getText();

    // If srsName is null, no available SRS is set.
    if (srsName != null) {
      layerDescription.setAvailableSrses(new Srs[] { SrsUtilities.createFromStringRepresentation(srsName) });
    }

    // The LatLongBoundingBox envelope is given in geographic lat/long (EPSG:4326) coordinates.
    Element[] bBoxElements = ElementUtilities.getElements(featureTypeElement, "LatLongBoundingBox");
    // All LatLongBoundingBox elements are passed together, and the resulting envelope is stored
    // under EPSG:4326.
    layerDescription.addBoundingBox(
        SrsUtilities.createFromStringRepresentation("EPSG:4326"),
        WebMapXmlUtilities.readEnvelopeFromAttributes(bBoxElements));
    return layerDescription;
  }

  private static WfsLayerDescription[] parseLayerAttributes(
      WfsRequestHandler requestHandler,
      WfsRawFeatureType[] rawFeatureTypes,
      IObservableCancelable cancelable) throws DisyIOException, IOException,
      InterruptedException, WfsServiceException, WfsEmptyResponseException, DecoderException {

    // Grouping by namespace costs one request per namespace rather than one per layer. The result
    // follows the order in which the hash map yields namespaces, so it may differ from the order
    // in the capabilities document.
    MultiMap<Namespace, WfsRawFeatureType> map = new MultiHashMap();
    for (int i = 0; i < rawFeatureTypes.length; i++) {
      map.put(rawFeatureTypes[i].getNamespace(), rawFeatureTypes[i]);
    }

    Set<Namespace> set = map.keySet();
    List<WfsLayerDescription> layerDescriptions = new ArrayList<WfsLayerDescription>();
    Iterator<Namespace> iter = set.iterator();
    while (iter.hasNext()) {
      Namespace namespace = iter.next();
      Collection<WfsRawFeatureType> layers = map.get(namespace);
      WfsRawFeatureType[] currentLayers = layers.toArray(new WfsRawFeatureType[layers.size()]);
      WfsLayerDescription[] currentLayerDescriptions = readLayerAttributesForOneNamespace(
          requestHandler,
          namespace,
          currentLayers,
          cancelable);
      layerDescriptions.addAll(Arrays.asList(currentLayerDescriptions));
    }
    return layerDescriptions.toArray(new WfsLayerDescription[layerDescriptions.size()]);
  }

  private static WfsLayerDescription[] readLayerAttributesForOneNamespace(
      WfsRequestHandler requestHandler,
      Namespace namespace,
      WfsRawFeatureType[] rawFeatureTypes,
      IObservableCancelable cancelable) throws DisyIOException, IOException, InterruptedException,
      WfsServiceException, WfsEmptyResponseException, DecoderException {
    String[] ids = new String[rawFeatureTypes.length];
    for (int i = 0; i < ids.length; i++) {
      ids[i] = rawFeatureTypes[i].getId();
    }
    Document document = requestHandler.performDescribeFeatureRequest(namespace, ids, cancelable);
    // The schema root's prefix, such as "xsd", is reused below to build qualified names for the
    // XPath tests; an unprefixed schema gives "".
    String nameSpacePrefix = document.getRootElement().getNamespacePrefix();

    // The first index maps each complexType name to its element, for example "RoadsType" to the
    // complexType that defines the road attributes.
    Map<String, Element> typeElementyByTypeName = new HashMap<String, Element>();
    List<Element> typeElements = document.getRootElement().elements(
        new QName("complexType", document.getRootElement().getNamespace()));
    for (int i = 0; i < typeElements.size(); i++) {
      Element element = typeElements.get(i);
      String name = ElementUtilities.getRequiredStringAttributeValue(element, ATTRIB_NAME);
      typeElementyByTypeName.put(name, element);
    }

    // The second index maps each layer name to its complexType through the type of each top-level
    // element. For example, name="roads" type="app:RoadsType" maps "roads" to the RoadsType
    // element. A type with no matching complexType aborts the whole namespace with
    // DisyIOException.
    Map<String, Element> typeElementsByLayerName = new HashMap<String, Element>();
    List<Element> mappingElements = document.getRootElement().elements(
        new QName("element", document.getRootElement().getNamespace()));
    for (int i = 0; i < mappingElements.size(); i++) {
      Element element = mappingElements.get(i);
      String name = ElementUtilities.getRequiredStringAttributeValue(element, ATTRIB_NAME);
      String type = ElementUtilities.getRequiredStringAttributeValue(element, ATRIB_TYPE);

      // remove the namespace prefix
      type = XmlUtilities.getUnqualifiedValue(type);

      Element typeElement = typeElementyByTypeName.get(type);
      if (typeElement == null) {
        throw new DisyIOException("No type definition for type '" + type
            + "' found for layer '" + name + "'");
      }
      typeElementsByLayerName.put(name, typeElement);
    }

    WfsLayerDescription[] layerDescriptions = new WfsLayerDescription[rawFeatureTypes.length];
    for (int i = 0; i < rawFeatureTypes.length; i++) {
      WfsRawFeatureType rawFeatureType = rawFeatureTypes[i];
      String layerId = rawFeatureType.getId();
      // The id's prefix is stripped to match the unqualified element names, so "app:roads" becomes
      // "roads".
      int index = layerId.indexOf(":");
      if (index != -1) {
        layerId = layerId.substring(layerId.indexOf(":") + 1);
      }
      Node complexTypeNode = typeElementsByLayerName.get(layerId);
      // The path matches element declarations exactly four levels below the complexType, which
      // fits complexContent/extension/sequence/element; with prefix "xsd" the name test is
      // "xsd:element".
      List<Element> elementNodes = (List) complexTypeNode.selectNodes("*/*/*/*[name()='"
          + addPrefix(nameSpacePrefix, "element")
          + "']");

      // The description starts from the capabilities data, and each schema element then adds an
      // attribute or sets the geometry.
      layerDescriptions[i] = createWfsLayerDescription(rawFeatureType);
      Iterator<Element> elementIter = elementNodes.iterator();
      while (elementIter.hasNext()) {
        Element elementElem = elementIter.next();
        parseAttributes(layerDescriptions[i], nameSpacePrefix, elementElem);
      }
    }
    return layerDescriptions;
  }

  /**
   * Copies the id, namespace, SRS list, title and every bounding box from the raw type.
   */
  private static WfsLayerDescription createWfsLayerDescription(
      WfsRawFeatureType rawFeatureType) {

    WfsLayerDescription layerDescription = new WfsLayerDescription(rawFeatureType.getId(),
        rawFeatureType.getNamespace());
    layerDescription.setAvailableSrses(rawFeatureType.getAvailableSrses());
    layerDescription.setPrintname(rawFeatureType.getPrintName());
    Map<Srs, Envelope> envelopeBySrs = rawFeatureType.getEnvelopeBySrs();
    for (Srs srs : envelopeBySrs.keySet()) {
      layerDescription.addBoundingBox(srs, envelopeBySrs.get(srs));
    }
    return layerDescription;
  }

  /**
   * Handles four forms of element declaration. A ref to a gml type sets the theme type with an
   * empty geometry attribute name. Any other ref adds an attribute under the fixed name
   * "unbekannt". A name without a type reads the base of a restriction two levels down, as in
   * simpleType/restriction. Otherwise the type attribute decides.
   */
  private static void parseAttributes(
      WfsLayerDescription layerDescription,
      String nameSpacePrefix,
      Element element) {
    String name = element.attributeValue(ATTRIB_NAME);
    String type = element.attributeValue(ATRIB_TYPE);
    if (type == null && element.attribute(ATTRIB_REF) != null) {
      if (element.attributeValue(ATTRIB_REF).startsWith("gml")) {
        layerDescription.setGeometricAttributeName("");
        layerDescription.setThemeType(WfsAttributeTypeParser.parseThemeTypeWithFallback(
            element.attributeValue(ATTRIB_REF),
            layerDescription.getId(),
            layerDescription.getPrintname()));
      }
      else {
        AttributeType attributeType = WfsAttributeTypeParser.parseAttributeType(element.attributeValue(ATTRIB_REF));
        layerDescription.addAttribute(new AtomicAttributeDescription("unbekannt", attributeType));
      }
    }
    else if (type == null && name != null) {
      Element restriction = (Element) element.selectSingleNode("*/*[name()='"
          + addPrefix(nameSpacePrefix, "restriction")
          + "']");
      // A base of "gml:PointPropertyType" makes this element the geometry with POINT_WEB_MAP; a
      // base of "xsd:string" adds a STRING attribute.
      if (restriction.attributeValue("base").startsWith("gml")) {
        layerDescription.setThemeType(WfsAttributeTypeParser.parseThemeTypeWithFallback(
            restriction.attributeValue("base"),
            layerDescription.getId(),
            layerDescription.getPrintname()));
        layerDescription.setGeometricAttributeName(name);
      }
      else {
        AttributeType attributeType = WfsAttributeTypeParser.parseAttributeType(restriction.attributeValue("base"));
        IAtomicAttributeDescription attribute = new AtomicAttributeDescription(name, attributeType);
        layerDescription.addAttribute(attribute);
      }
    }
    else if (type.startsWith("gml")) {
      AttributeType attributeType = AttributeType.STRING;
      layerDescription.setGeometricAttributeName(name);
      layerDescription.setThemeType(WfsAttributeTypeParser.parseThemeTypeWithFallback(
          type,
          layerDescription.getId(),
          layerDescription.getPrintname()));
      // Unlike the other geometry branches, this one also lists the geometry as a plain STRING
      // attribute.
      layerDescription.addAttribute(new AtomicAttributeDescription(
          element.attributeValue(ATTRIB_NAME),
          attributeType));
    }
    else {
      AttributeType attributeType = WfsAttributeTypeParser.parseAttributeType(type);
      IAtomicAttributeDescription attribute = new AtomicAttributeDescription(name, attributeType);
      layerDescription.addAttribute(attribute);
    }
  }

  /**
   * ("", "element") gives "element", and ("xsd", "element") gives "xsd:element".
   */
  private static String addPrefix(String nameSpacePrefix, String elementName) {
    if (nameSpacePrefix.equals("")) {
      return elementName;
    }
    return nameSpacePrefix + ':' + elementName;
  }

}
