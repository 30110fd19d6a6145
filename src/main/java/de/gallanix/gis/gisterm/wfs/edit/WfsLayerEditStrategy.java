/*
 * Edits features of layers served by a transactional WFS server. Each write operation resolves the
 * layer's WFS data provider and reads the feature type id, and where needed the geometry attribute
 * name, from its layer description. It then asks WfsTransactionFactory for an XML insert, update
 * or delete document and hands it, with the theme layer id, to WfsTransactionExecuter.
 * isApplicable decides which layers reach the other methods, and those methods do not check the
 * provider for null themselves.
 */
package de.gallanix.gis.gisterm.wfs.edit;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.pro.edit.layer.AbstractFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.performer.FeatureSaveResult;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.wfs.edit.transaction.WfsTransactionExecuter;
import de.gallanix.gis.gisterm.wfs.edit.transaction.WfsTransactionFactory;
import de.gallanix.gis.services.wfs.capabilities.attribute.WfsAttributeUtilities;
import de.gallanix.gis.services.wfs.capabilities.layer.IWfsLayerDescription;
import de.gallanix.gis.services.wfs.capabilities.layer.WfsFeatureTypeId;
import de.gallanix.gis.services.wfs.capabilities.server.metadata.WfsTransactionRequestMetadata;
import de.gallanix.gis.services.wfs.layer.WfsFeatureLayerDataProvider;
import de.gallanix.gis.services.wfs.layer.WfsFeatureUtilities;
import de.gallanix.gis.services.wfs.query.WfsRequestMetadata;
import de.gallanix.gis.webmapclient.geotools.GeoToolsBasedFeatureProxy;
import de.gallanix.gis.webmapclient.geotools.IGeoToolsBasedFeatureProxy;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.map.layer.datasource.IFeatureLayerDataProvider;

import org.dom4j.Document;

public class WfsLayerEditStrategy extends AbstractFeatureLayerEditStrategy {

  private static final Logger logger = Logging.getLogger(WfsLayerEditStrategy.class);

  @Override
  public boolean isApplicable(IFeatureLayer featureLayer) {
    // A layer with any other kind of data provider yields null here and is rejected.
    WfsFeatureLayerDataProvider wfsFeatureLayerDataProvider = getWfsFeatureLayerDataProviderIfAny(featureLayer);
    if (wfsFeatureLayerDataProvider == null) {
      return false;
    }
    BaseGeometryType baseGeometryType = featureLayer.getBaseGeometryType();
    // Point layers are excluded even when the server is transactional.
    if (baseGeometryType == BaseGeometryType.POINT) {
      return false;
    }
    WfsRequestMetadata metadata = wfsFeatureLayerDataProvider.getMetadata();
    // Missing transaction metadata means the server offers no WFS-T operations, so the layer
    // cannot be edited.
    WfsTransactionRequestMetadata transactionRequestMetadata = metadata.getTransactionRequestMetadata();
    if (transactionRequestMetadata == null) {
      logger.debug("Edit: Wfs server is not transactional");
      return false;
    }
    return true;
  }

  /**
   * Returns the provider only when it is a WfsFeatureLayerDataProvider and null otherwise. Every
   * caller other than isApplicable dereferences the result directly, so a non-WFS layer would
   * throw NullPointerException there.
   */
  private WfsFeatureLayerDataProvider getWfsFeatureLayerDataProviderIfAny(IFeatureLayer layer) {
    IFeatureLayerDataProvider featureLayerDataProvider = layer.getFeatureLayerDataProvider();
    if (featureLayerDataProvider instanceof WfsFeatureLayerDataProvider) {
      return (WfsFeatureLayerDataProvider) featureLayerDataProvider;
    }
    return null;
  }

  @Override
  public FeatureSaveResult applyAttributeChanges(
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IFeatureProxy featureProxy,
      AttributeValuePairList editedAttributeValues) throws DisyIOException {
    // The proxy must be a GeoToolsBasedFeatureProxy; any other implementation fails here with
    // ClassCastException.
    IGeoToolsBasedFeatureProxy feature = (GeoToolsBasedFeatureProxy) featureProxy;
    WfsFeatureLayerDataProvider dataProvider = getWfsFeatureLayerDataProviderIfAny(featureLayerSelection
        .getFeatureLayer());
    IWfsLayerDescription layerDescription = dataProvider.getLayerDescription();
    WfsFeatureTypeId featureTypeId = layerDescription.getFeatureTypeId();

    // The edited values are wrapped with the proxy's current geometry, and WfsInsertFeature
    // rejects a null geometry, so a proxy without geometry fails here.
    IWfsFeature wfsFeature = new WfsInsertFeature(editedAttributeValues, featureProxy.getGeometry());
    // The update document is built from the existing proxy, the feature type and the wrapped
    // values; the executer then sends it for the theme layer.
    Document document = new WfsTransactionFactory().createUpdateTransactionDocument(
        feature,
        featureTypeId,
        wfsFeature,
        layerDescription.getGeometryAttributeName());
    WfsTransactionExecuter.executeTransaction(
        dataProvider,
        featureLayerSelection.getThemeLayerId(),
        document);

    // Any exception from building or executing the transaction propagates, so OK is returned only
    // after executeTransaction returns normally.
    return FeatureSaveResult.OK;
  }

  @Override
  public void applyGeometryChanges(
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IFeatureProxy featureProxy,
      Geometry geometry) throws DisyIOException {
    // Unlike applyAttributeChanges, this casts to the interface, so any IGeoToolsBasedFeatureProxy
    // is accepted.
    IGeoToolsBasedFeatureProxy feature = (IGeoToolsBasedFeatureProxy) featureProxy;
    WfsFeatureLayerDataProvider dataProvider = getWfsFeatureLayerDataProviderIfAny(featureLayerSelection
        .getFeatureLayer());
    IWfsLayerDescription layerDescription = dataProvider.getLayerDescription();
    WfsFeatureTypeId featureTypeId = layerDescription.getFeatureTypeId();
    // Only the geometry is wrapped: WfsGeometryUpdateFeature reports an empty attribute list and
    // throws if asked for a value.
    IWfsFeature wfsFeature = new WfsGeometryUpdateFeature(geometry);
    Document document = new WfsTransactionFactory().createUpdateTransactionDocument(
        feature,
        featureTypeId,
        wfsFeature,
        layerDescription.getGeometryAttributeName());
    WfsTransactionExecuter.executeTransaction(
        dataProvider,
        featureLayerSelection.getThemeLayerId(),
        document);
  }

  @Override
  public ILayerAttributeList getEditableAttributes(IFeatureLayer featureLayer) {
    WfsFeatureLayerDataProvider dataProvider = getWfsFeatureLayerDataProviderIfAny(featureLayer);
    IWfsLayerDescription layerDescription = dataProvider.getLayerDescription();
    // Editable attributes come from the layer description rather than from any feature.
    return WfsAttributeUtilities.createLayerAttributeList(layerDescription);
  }

  @Override
  public FeatureSaveResult insertNew(
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      Geometry geometry,
      AttributeValuePairList attributes) throws DisyIOException {
    WfsFeatureLayerDataProvider dataProvider = getWfsFeatureLayerDataProviderIfAny(featureLayerSelection
        .getFeatureLayer());
    IWfsLayerDescription layerDescription = dataProvider.getLayerDescription();
    WfsFeatureTypeId featureTypeId = layerDescription.getFeatureTypeId();
    String geometryAttributeName = layerDescription.getGeometryAttributeName();
    // The new geometry and attribute values must both be non-null, or WfsInsertFeature throws
    // before any request is built.
    IWfsFeature feature = new WfsInsertFeature(attributes, geometry);
    Document insertDocument = new WfsTransactionFactory().createInsertTransactionDocument(
        feature,
        featureTypeId,
        geometryAttributeName);
    WfsTransactionExecuter.executeTransaction(
        dataProvider,
        featureLayerSelection.getThemeLayerId(),
        insertDocument);
    return FeatureSaveResult.OK;
  }

  @Override
  public EditGeometryType getEditGeometryType(IFeatureLayer featureLayer) {
    BaseGeometryType baseGeometryType = featureLayer.getBaseGeometryType();
    // Uses the multi-geometry mapping of the layer's base geometry type.
    return EditGeometryType.getEditGeometryTypeMulti(baseGeometryType);
  }

  @Override
  public void remove(IFeatureLayerAndThemeLayerId featureLayerSelection, IFeatureProxy[] featureProxies)
      throws DisyIOException {
    WfsFeatureLayerDataProvider dataProvider = getWfsFeatureLayerDataProviderIfAny(featureLayerSelection
        .getFeatureLayer());
    IWfsLayerDescription layerDescription = dataProvider.getLayerDescription();
    WfsFeatureTypeId featureTypeId = layerDescription.getFeatureTypeId();
    // Feature ids are read from the proxies and all removals go into one delete document, so they
    // are sent in a single transaction.
    String[] featureIds = WfsFeatureUtilities.getFeatureIds(featureProxies);
    Document removeDocument = new WfsTransactionFactory()
        .createDeleteTransactionDocument(featureIds, featureTypeId);

    WfsTransactionExecuter.executeTransaction(
        dataProvider,
        featureLayerSelection.getThemeLayerId(),
        removeDocument);
  }

  @Override
  public void acquireLock(IFeatureLayerAndThemeLayerId featureLayerSelection, IFeatureProxy[] featureProxies) {
    if (featureProxies.length == 0) {
      return;
    }
  }
}
