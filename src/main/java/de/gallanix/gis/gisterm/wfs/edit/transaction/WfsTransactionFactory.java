/*
 * Builds WFS request documents as dom4j Documents: Insert, Delete, Update, release-lock and
 * LockFeature requests, plus a GetFeature request filtered by attribute values. Each document
 * starts from a WfsPostRequestFactory stub with the matching root tag. The delete, update,
 * release-lock and lock builders declare the feature type's namespace on the root; insert instead
 * qualifies its feature element with that namespace. Existing features are selected through a
 * Filter of FeatureId elements whose fid attributes hold GeoTools ids. Attribute values become
 * text through convertToWfsString. Geometries go through GmlWriter.
 */
package de.gallanix.gis.gisterm.wfs.edit.transaction;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.wfs.edit.IWfsFeature;
import de.gallanix.gis.gisterm.wfs.edit.WfsLockId;
import de.gallanix.gis.gml.GmlWriter;
import de.gallanix.gis.services.wfs.capabilities.layer.WfsFeatureTypeId;
import de.gallanix.gis.services.wfs.query.IWfsConstants;
import de.gallanix.gis.services.wfs.query.WfsPostRequestFactory;
import de.gallanix.gis.webmapclient.IOgcConstants;
import de.gallanix.gis.webmapclient.geotools.IGeoToolsBasedFeatureProxy;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.IAtomicAttributeDescription;
import de.gallanix.lib.xml.XmlUtilities;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import java.util.Date;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.IClosure;
import net.gallanix.commons.core.util.ITransformer;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;

public class WfsTransactionFactory implements IWfsConstants, IOgcConstants {

  /**
   * The insert payload is one element named by the prefix-free part of the feature type id, placed
   * in the feature type's namespace. Geometry and attributes are added beneath it.
   */
  public Document createInsertTransactionDocument(
      final IWfsFeature feature,
      final WfsFeatureTypeId featureTypeId,
      final String geometryAttributeName) {
    final Document transactionDocument = createTransactionDocumentWithoutLock();
    final Element insertElement = transactionDocument.getRootElement().addElement(TAG_INSERT);
    final String unqualifiedFeatureTypeId = XmlUtilities.getUnqualifiedValue(featureTypeId.getId());
    final QName featureTypeElementName = new QName(
        unqualifiedFeatureTypeId,
        featureTypeId.getNamespace());
    final Element featureTypeElement = insertElement.addElement(featureTypeElementName);
    addInsertAttributes(featureTypeElement, feature, geometryAttributeName);
    return transactionDocument;
  }

  /**
   * Transaction stub with no namespace declaration and no LockId. The overloads below add these.
   */
  private Document createTransactionDocumentWithoutLock() {
    return WfsPostRequestFactory.createWfsDocumentStub(TAG_TRANSACTION);
  }

  /**
   * The geometry element is always written first. Then one text element follows per attribute, in
   * the order getAttributes returns them. A null value is passed on as null text.
   */
  private static void addInsertAttributes(
      final Element parent,
      final IWfsFeature feature,
      final String geometryAttributeName) {
    final Geometry geometry = feature.getGeometry();
    final Element geometryElement = parent.addElement(geometryAttributeName);
    new GmlWriter().write(geometryElement, geometry);
    for (IAtomicAttributeDescription attribute : feature.getAttributes()) {
      final Object attributeValue = feature.getAttributeValue(attribute.getName());
      final AttributeType attributeType = attribute.getType();
      String wfsAttributeString = convertToWfsString(attributeValue, attributeType);
      ElementUtilities.addTextElement(parent, attribute.getName(), wfsAttributeString);
    }
  }

  /**
   * Null maps to null. A DATE attribute holding a java.util.Date is formatted with
   * PERSISTER_DATE_FORMAT. Every other case uses String.valueOf, including a Date under a non-DATE
   * type; for example, an Integer 42 becomes "42".
   */
  public static String convertToWfsString(final Object attributeValue, final AttributeType attributeType) {
    if (attributeValue == null) {
      return null;
    }
    if (attributeType == AttributeType.DATE && attributeValue instanceof Date) {
      return PERSISTER_DATE_FORMAT.format(attributeValue);
    }
    else {
      return String.valueOf(attributeValue);
    }
  }

  /**
   * Deletes the given ids of one feature type. The typeName attribute holds the full feature type
   * id, and the root declares that type's namespace. An empty id array yields an empty Filter.
   */
  public Document createDeleteTransactionDocument(
      final String[] featureIds,
      final WfsFeatureTypeId featureTypeId) {
    final Document transactionDocument = createTransactionDocumentWithoutLock();
    final Element rootElement = transactionDocument.getRootElement();
    rootElement.add(featureTypeId.getNamespace());
    final Element deleteElement = rootElement.addElement(TAG_DELETE);
    deleteElement.addAttribute("typeName", featureTypeId.getId());
    addFeatureFilter(deleteElement, featureIds);
    return transactionDocument;
  }

  /**
   * Locked update: a LockId element is added to the root only when lockId is non-null. With null,
   * the result matches the overload without a lock id.
   */
  public Document createUpdateTransactionDocument(
      final IGeoToolsBasedFeatureProxy feature,
      final WfsFeatureTypeId featureTypeId,
      final WfsLockId lockId,
      final IWfsFeature updatedFeature,
      final String geometryAtributeName) {
    final Document transactionDocument = createTransactionDocumentForLock(
        featureTypeId.getNamespace(),
        lockId);
    addUpdateElement(transactionDocument, feature, featureTypeId, updatedFeature, geometryAtributeName);
    return transactionDocument;
  }

  /**
   * Update without a lock: the root gets only the feature type's namespace.
   */
  public Document createUpdateTransactionDocument(
      final IGeoToolsBasedFeatureProxy feature,
      final WfsFeatureTypeId featureTypeId,
      final IWfsFeature updatedFeature,
      final String geometryAtributeName) {
    final Document transactionDocument = createTransactionDocumentWithoutLock(featureTypeId.getNamespace());
    addUpdateElement(transactionDocument, feature, featureTypeId, updatedFeature, geometryAtributeName);
    return transactionDocument;
  }

  /**
   * The Property elements are added before the Filter, so they precede it inside Update. The
   * feature proxy only supplies the GeoTools id for the filter; all new values come from
   * updatedFeature.
   */
  private void addUpdateElement(
      final Document transactionDocument,
      final IGeoToolsBasedFeatureProxy feature,
      final WfsFeatureTypeId featureTypeId,
      final IWfsFeature updatedFeature,
      final String geometryAtributeName) {
    final Element updateElement = transactionDocument.getRootElement().addElement(TAG_UPDATE);
    updateElement.addAttribute("typeName", featureTypeId.getId());
    addUpdateAttributes(updateElement, updatedFeature, geometryAtributeName);
    addFeatureFilter(updateElement, feature);
  }

  /**
   * Single-attribute update. The value is written as given, without passing through
   * convertToWfsString, so the caller must supply the final text.
   */
  public Document createUpdateTransactionDocument(
      final IGeoToolsBasedFeatureProxy feature,
      final WfsFeatureTypeId featureTypeId,
      final String attributeName,
      final String value) {
    final Document transactionDocument = createTransactionDocumentWithoutLock(featureTypeId.getNamespace());
    final Element updateElement = transactionDocument.getRootElement().addElement(TAG_UPDATE);
    updateElement.addAttribute("typeName", featureTypeId.getId());
    addUpdateAttribute(updateElement, attributeName, value);
    addFeatureFilter(updateElement, feature);
    return transactionDocument;
  }

  private void addUpdateAttribute(final Element updateElement, final String attributeName, final String value) {
    final Element propertyElement = updateElement.addElement(TAG_PROPERTY);
    ElementUtilities.addTextElement(propertyElement, TAG_NAME, attributeName);
    ElementUtilities.addTextElement(propertyElement, TAG_VALUE, value);
  }

  /**
   * The attributeName parameter is the geometry attribute name. The geometry Property therefore
   * always comes before the Property elements for the ordinary attributes.
   */
  private static void addUpdateAttributes(
      final Element feature,
      final IWfsFeature updateFeature,
      final String attributeName) {
    addGeometryUpdateProperty(feature, updateFeature, attributeName);
    for (IAtomicAttributeDescription attributeDescription : updateFeature.getAttributes()) {
      addAttributeUpdateProperty(feature, attributeDescription, updateFeature);
    }
  }

  private static void addAttributeUpdateProperty(
      final Element feature,
      final IAtomicAttributeDescription description,
      final IWfsFeature updateFeature) {
    // Each Property holds a Name and a Value text element. A null attribute value is passed to
    // addTextElement as null text.
    final Element propertyElement = feature.addElement(TAG_PROPERTY);
    ElementUtilities.addTextElement(propertyElement, TAG_NAME, description.getName());
    final Object attributeValue = updateFeature.getAttributeValue(description.getName());
    final String wfsAttributeString = convertToWfsString(attributeValue, description.getType());
    ElementUtilities.addTextElement(propertyElement, TAG_VALUE, wfsAttributeString);
  }

  private static void addGeometryUpdateProperty(
      final Element feature,
      final IWfsFeature updateFeature,
      final String geometryAttributeName) {
    final Element propertyElement = feature.addElement(TAG_PROPERTY);
    ElementUtilities.addTextElement(propertyElement, TAG_NAME, geometryAttributeName);
    final Geometry geometry = updateFeature.getGeometry();
    // Unlike the ordinary attributes, the Value element holds GML written by GmlWriter rather than
    // text.
    final Element geometryElement = propertyElement.addElement(TAG_VALUE);
    new GmlWriter().write(geometryElement, geometry);

  }

  /**
   * A release-lock request is a Transaction with only the namespace and, when lockId is non-null,
   * a LockId element, and no operations.
   */
  public Document createReleaseLockTransactionDocument(
      final Namespace namespace,
      final WfsLockId lockId) {
    return createTransactionDocumentForLock(namespace, lockId);
  }

  /**
   * Both the locked update and the release-lock request build their root here. With a null lockId
   * the result is a plain namespaced Transaction.
   */
  private Document createTransactionDocumentForLock(final Namespace namespace, final WfsLockId lockId) {
    final Document transactionDocument = createTransactionDocumentWithoutLock(namespace);
    if (lockId != null) {
      ElementUtilities.addTextElement(transactionDocument.getRootElement(), TAG_LOCK_ID, lockId.getLockIdString());
    }
    return transactionDocument;
  }

  private Document createTransactionDocumentWithoutLock(final Namespace namespace) {
    final Document transactionDocument = createTransactionDocumentWithoutLock();
    final Element rootElement = transactionDocument.getRootElement();
    rootElement.add(namespace);
    return transactionDocument;
  }

  /**
   * The expiry attribute is given in minutes on the LockFeature root. Calling with no features
   * still adds an empty Filter.
   */
  public Document createLockFeatureDocument(
      final WfsFeatureTypeId featureTypeId,
      final int expiryInMinutes,
      final IGeoToolsBasedFeatureProxy... features) {
    final Document lockFeatureDocument = WfsPostRequestFactory.createWfsDocumentStub(TAG_LOCK_FEATURE);
    final Element rootElement = lockFeatureDocument.getRootElement();
    rootElement.add(featureTypeId.getNamespace());
    ElementUtilities.addAttribute(rootElement, "expiry", expiryInMinutes);
    final Element lockElement = rootElement.addElement(TAG_LOCK);
    lockElement.addAttribute("typeName", featureTypeId.getId());
    addFeatureFilter(lockElement, features);
    return lockFeatureDocument;
  }

  /**
   * Maps each proxy to its GeoTools id so that every filter ends in the String[] overload.
   */
  private void addFeatureFilter(final Element element, final IGeoToolsBasedFeatureProxy[] features) {
    String[] featureIds = ArrayUtilities.transform(
        features,
        String.class,
        new ITransformer<IGeoToolsBasedFeatureProxy, String>() {

          public String transform(final IGeoToolsBasedFeatureProxy input) {
            return input.getGeoToolsId();
          }
        });
    addFeatureFilter(element, featureIds);
  }

  private void addFeatureFilter(final Element element, final IGeoToolsBasedFeatureProxy feature) {
    // A single feature is wrapped in a one-element array and filtered like any other list.
    addFeatureFilter(element, new IGeoToolsBasedFeatureProxy[] { feature });
  }

  /**
   * Adds one FeatureId element with an fid attribute per id, in array order, to a newly added
   * Filter element.
   */
  private void addFeatureFilter(final Element element, final String[] featureIds) {
    final Element filterElement = element.addElement(TAG_FILTER);
    ArrayUtilities.forAllDo(featureIds, new IClosure<String>() {

      public void execute(final String input) {
        Element featureIdElement = filterElement.addElement(IOgcConstants.TAG_FEATURE_ID);
        featureIdElement.addAttribute("fid", input);
      }
    });
  }

  /**
   * Matches features whose attribute equals any of the values. The Query carries typeName, and its
   * Filter holds an Or with one PropertyIsEqualTo per value. A single value is still wrapped in
   * Or. An empty values array leaves the Or empty.
   */
  public Document createGetFeatureByAttributeValueDocument(
      final String typeName,
      final IAtomicAttributeDescription attribute,
      final Object[] values) {
    final Document featureDocument = WfsPostRequestFactory.createWfsDocumentStub(TAG_GETFEATURE);
    final Element getFeature = featureDocument.getRootElement().addElement(TAG_QUERY).addAttribute("typeName", typeName);
    final Element filterElement = getFeature.addElement(TAG_FILTER);
    final Element orElement = filterElement.addElement(TAG_OR);
    for (int i = 0; i < values.length; i++) {
      // The comparison element is qualified with OGC_NAMESPACE explicitly. Each one repeats the
      // wildCard, singleChar and escapeChar attributes.
      final Element propertyIsEqualTo = orElement.addElement(new QName("PropertyIsEqualTo", OGC_NAMESPACE));
      propertyIsEqualTo.addAttribute("wildCard", "*");
      propertyIsEqualTo.addAttribute("singleChar", "?");
      propertyIsEqualTo.addAttribute("escapeChar", "\\");
      ElementUtilities.addTextElement(propertyIsEqualTo, TAG_PROPERTYNAME, attribute.getName());
      // The literal goes through convertToWfsString, so Date values of DATE attributes match the
      // persisted date format, and a null value gives null literal text.
      ElementUtilities.addTextElement(
          propertyIsEqualTo,
          TAG_LITERAL,
          convertToWfsString(values[i], attribute.getType()));
    }
    return featureDocument;
  }
}
