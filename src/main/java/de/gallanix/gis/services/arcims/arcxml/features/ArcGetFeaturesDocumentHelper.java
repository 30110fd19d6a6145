/*
 * Builds ArcXML GET_FEATURES requests that ask for the attribute fields of one layer's features
 * intersecting an envelope, and parses the replies. The IWorldBox overload converts the box to a
 * JTS Envelope and delegates to the Envelope overload, which builds the whole document. Replies
 * are read either as a single ArcFeature or as a Swing table. Both parse paths share one private
 * helper that turns a FEATURE's FIELDS/FIELD children into name/value pairs in document order.
 */
package de.gallanix.gis.services.arcims.arcxml.features;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.services.arcims.arcxml.IArcXmlConstants;
import de.gallanix.gis.services.arcims.hierarchy.IArcImsLayerDescription;
import de.gallanix.gis.services.arcims.model.ArcFeature;
import de.gallanix.gis.webmapclient.util.WebMapXmlUtilities;
import de.gallanix.lib.tools.NameValuePair;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.dialog.IFeatureProxiesTableModel;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ArcGetFeaturesDocumentHelper implements IArcXmlConstants {

  public Document createFeatureRequestDocument(
      IArcImsLayerDescription singleLayerDescription,
      IWorldBox searchBox,
      int maxFeatureCount) {
    return createFeatureRequestDocument(
        singleLayerDescription,
        WorldBoxUtilities.asEnvelope(searchBox),
        maxFeatureCount);
  }
  
  public Document createFeatureRequestDocument(
      IArcImsLayerDescription singleLayerDescription,
      Envelope envelope,
      int maxFeatureCount) {
    Document document = DocumentHelper.createDocument();
    // The root is ARCXML version 1.1, with a single REQUEST that holds a single GET_FEATURES
    // element.
    Element rootElement = document.addElement("ARCXML").addAttribute("version", "1.1"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    Element requestElement = rootElement.addElement("REQUEST"); //$NON-NLS-1$
    Element getFeaturesElement = requestElement.addElement("GET_FEATURES"); //$NON-NLS-1$
    // -1 means no feature limit
    if (maxFeatureCount != -1) {
      getFeaturesElement.addAttribute("featurelimit", String.valueOf(maxFeatureCount)); //$NON-NLS-1$
    }
    getFeaturesElement.addAttribute("outputmode", "newxml"); //$NON-NLS-1$ //$NON-NLS-2$
    // With geometry set to false the reply carries only FIELDS for each feature and no shapes,
    // which is all the parsers below read.
    getFeaturesElement.addAttribute("geometry", "false"); //$NON-NLS-1$ //$NON-NLS-2$
    Element layerElement = getFeaturesElement.addElement("LAYER"); //$NON-NLS-1$
    layerElement.addAttribute("id", singleLayerDescription.getId()); //$NON-NLS-1$
    // SPATIALQUERY sits beside LAYER under GET_FEATURES, and the envelope inside it is matched
    // with area_intersection.
    Element spatialQueryElement = getFeaturesElement.addElement("SPATIALQUERY"); //$NON-NLS-1$
    Element spatialFilterElement = spatialQueryElement.addElement("SPATIALFILTER"); //$NON-NLS-1$
    spatialFilterElement.addAttribute("relation", "area_intersection"); //$NON-NLS-1$ //$NON-NLS-2$
    Element envelopeElement = spatialFilterElement.addElement("ENVELOPE"); //$NON-NLS-1$
    WebMapXmlUtilities.addEnvelopeAsAttributes(envelopeElement, envelope);
    return document;
  }

  public ArcFeature parseFeatureResponseDocument(Document response) {
    // The XPath finds only the first FEATURE in document order, so any further features in the
    // reply are ignored.
    Element featureElement = (Element) response
        .selectSingleNode("//ARCXML/RESPONSE/FEATURES/FEATURE"); //$NON-NLS-1$
    if (featureElement == null) {
      // Callers must handle null, which means the reply held no FEATURE at all.
      return null;
    }
    NameValuePair[] fields = parseNameValuePairsFromFeatureElement(featureElement);
    return new ArcFeature(fields);
  }

  private NameValuePair[] parseNameValuePairsFromFeatureElement(Element featureElement) {
    Element fieldsElement = featureElement.element("FIELDS"); //$NON-NLS-1$
    Element[] fieldElements = ElementUtilities.getElements(fieldsElement, "FIELD"); //$NON-NLS-1$
    // The array has one entry per FIELD, in document order, and dom4j's attributeValue yields null
    // for a missing name or value attribute.
    NameValuePair[] fields = new NameValuePair[fieldElements.length];
    for (int i = 0; i < fieldElements.length; i++) {
      String name = fieldElements[i].attributeValue("name"); //$NON-NLS-1$
      String value = fieldElements[i].attributeValue("value"); //$NON-NLS-1$
      fields[i] = new NameValuePair(name, value);
    }
    return fields;
  }

  /**
   * Column names come from the first feature only; a response without FEATURE gives an empty table.
   * Cells are matched to columns by position, not by field name.
   */
  public IFeatureProxiesTableModel parseFeatureTableResponseDocument(Document response) {
    Element featuresElement = (Element) response
        .selectSingleNode("//ARCXML/RESPONSE/FEATURES"); //$NON-NLS-1$
    // A reply with no FEATURES element is treated like one whose FEATURES element holds no FEATURE
    // children.
    Element[] featureElements = featuresElement == null
        ? new Element[0]
        : ElementUtilities.getElements(featuresElement, "FEATURE"); //$NON-NLS-1$
    if (featureElements.length == 0) {
      return new ArcImsFeatureProxiesTableModel(new Object[0][0], new String[0]);
    }
    NameValuePair[] firstFeaturePairs = parseNameValuePairsFromFeatureElement(featureElements[0]);
    String[] columnNames = new String[firstFeaturePairs.length];
    for (int columnIndex = 0; columnIndex < columnNames.length; columnIndex++) {
      columnNames[columnIndex] = firstFeaturePairs[columnIndex].getName();
    }
    // Cells start as null, so a later feature with fewer fields than the first leaves its trailing
    // cells null.
    Object[][] data = new Object[featureElements.length][columnNames.length];
    for (int rowIndex = 0; rowIndex < featureElements.length; rowIndex++) {
      NameValuePair[] featurePairs = parseNameValuePairsFromFeatureElement(featureElements[rowIndex]);
      // For example, if the first feature has fields (ID, NAME), column 0 takes each row's first
      // field value and column 1 takes its second, whatever those fields are named.
      for (int columnIndex = 0; columnIndex < featurePairs.length; columnIndex++) {
        data[rowIndex][columnIndex] = featurePairs[columnIndex].getValue();
      }
    }
    return new ArcImsFeatureProxiesTableModel(data, columnNames);
  }

}
