/*
 * Builds XML bodies for WFS 1.0.0 requests sent by HTTP POST, as dom4j documents.
 * createWfsDocumentStub creates the root element with version and service attributes and declares
 * the wfs, ogc and gml namespaces on it. createGetFeatureRequest and
 * createDescribeFeatureTypeRequest start from that stub and add their query content.
 */
package de.gallanix.gis.services.wfs.query;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gml.IGmlConstants;
import de.gallanix.gis.webmapclient.IOgcConstants;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;

public class WfsPostRequestFactory implements IWfsConstants, IOgcConstants {


  public static Document createGetFeatureRequest(
      String typeName,
      IWorldBox worldBox,
      String geometryAttributeName,
      int maxFeatureCount,
      Srs[] availableSrses) {

    Document document = createWfsDocumentStub(TAG_GETFEATURE);

    // A count of zero or less, such as -1, leaves out the maxFeatures attribute, so the request
    // sets no limit.
    if (maxFeatureCount > 0) {
      ElementUtilities.addAttribute(document.getRootElement(), ATTRIB_MAXFEATURES, maxFeatureCount);
    }
    // The filter nests as Query, Filter, BBOX, and the BBOX holds the geometry property name and a
    // GML Box.
    Element queryElement = document.getRootElement().addElement(TAG_QUERY).addAttribute(ATTRIB_TYPENAME, typeName);
    Element filterElement = queryElement.addElement(TAG_FILTER);
    Element bBoxElement = filterElement.addElement(TAG_BBOX);
    bBoxElement.addElement(TAG_PROPERTYNAME).addText(geometryAttributeName);
    Element gmlBoxElement = bBoxElement.addElement(IGmlConstants.TAG_GMLBOX);
    // Only the first available SRS is named; with none, the Box has no srsName attribute.
    if (availableSrses.length > 0) {
      gmlBoxElement.addAttribute(ATTRIB_SRS_NAME, availableSrses[0].getName());
    }
    gmlBoxElement.addElement(IGmlConstants.TAG_GMLCOORD).addText(createGmlBoxCoordText(worldBox));
    return document;
  }

  private static String createGmlBoxCoordText(IWorldBox box) {
    // GML coordinates use a comma within a point and a space between points: ulx 0, uly 10, lrx
    // 20, lry 5 give 0,5 20,10.
    return box.getUlx() + "," + box.getLry() + " " + box.getLrx() + "," + box.getUly();
  }

  public static Document createDescribeFeatureTypeRequest(
      String[] layerIds,
      Namespace namespace) {

    Document document = createWfsDocumentStub(TAG_DESCRIBEFEATURETYPE);

    // A null namespace adds no declaration, and an empty id array yields a root without TypeName
    // children.
    if (namespace != null) {
      document.getRootElement().add(namespace);
    }
    for (int i = 0; i < layerIds.length; i++) {
      ElementUtilities.addTextElement(document.getRootElement(), TAG_TYPE_NAME, layerIds[i]);
    }

    return document;
  }

  public static Document createWfsDocumentStub(QName rootTagName) {
    Document document = DocumentHelper.createDocument();

    Element root = document.addElement(rootTagName);
    root.addAttribute(ATTRIB_VERSION, "1.0.0");
    root.addAttribute(ATTRIB_SERVICE, "WFS");
    root.add(WFS_NAMESPACE);
    root.add(OGC_NAMESPACE);
    root.add(IGmlConstants.GML_NAMESPACE);
    return document;
  }
}
