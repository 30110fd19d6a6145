/*
 * Defines how one kind of feature layer is edited. LayerEditStrategyRegistry picks the first
 * strategy whose isApplicable accepts a layer, and performers then call that strategy. They use it
 * for metadata (dimension, geometry type, editable attributes, geometry factory), for the edits
 * themselves (geometry and attribute changes, inserts, removals), and around the edits for locking
 * and transactions. Methods that change features take the layer together with its theme-layer id,
 * while metadata methods take only the layer.
 */
package de.gallanix.gis.gisterm.pro.edit.layer;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;

import de.gallanix.cadenza.core.file.lock.UnableToAcquireLockException;
import de.gallanix.gis.core.geometry.CoordinateDimensionType;
import de.gallanix.gis.gisterm.geometry.validation.GeometryValidationException;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.pro.edit.performer.FeatureSaveResult;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.lib.io.DisyIOException;

import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;

public interface IFeatureLayerEditStrategy {

  /**
   * Checked by the registry in registration order; the first strategy that returns true handles
   * the layer.
   */
  boolean isApplicable(IFeatureLayer featureLayer);

  /**
   * CheckForCompatibleGemetryPerformer accepts only XY; any other value blocks the operation that
   * asked.
   */
  CoordinateDimensionType getDimensionType(IFeatureLayer featureLayer) throws DisyIOException;

  void applyGeometryChanges(IFeatureLayerAndThemeLayerId featureLayerSelection, IFeatureProxy featureProxy, Geometry geometry)
      throws DisyIOException, GeometryValidationException;

  /**
   * EditAttributesPerformer reloads the layer's data provider only when this returns
   * FeatureSaveResult.OK.
   */
  FeatureSaveResult applyAttributeChanges(IFeatureLayerAndThemeLayerId featureLayerSelection, IFeatureProxy featureProxy, AttributeValuePairList attributeValues)
      throws DisyIOException;

  FeatureSaveResult insertNew(IFeatureLayerAndThemeLayerId featureLayerSelection, Geometry geometry, AttributeValuePairList attributeValues) throws DisyIOException,
      GeometryValidationException;

  void remove(IFeatureLayerAndThemeLayerId featureLayerSelection, IFeatureProxy[] featureProxies) throws DisyIOException;

  ILayerAttributeList getEditableAttributes(IFeatureLayer layer) throws DisyIOException;

  EditGeometryType getEditGeometryType(IFeatureLayer layer) throws DisyIOException;

  GeometryFactory getGeometryFactory(IFeatureLayer featureLayer);

  /**
   * Called through AcquireLockPerformer, whose base class turns each of these three exceptions
   * into a user message and a false result.
   */
  void acquireLock(IFeatureLayerAndThemeLayerId featureLayerSelection, IFeatureProxy[] featureProxies) throws DisyIOException, WriteToDatasourceDeniedException,
      UnableToAcquireLockException;

  void releaseLock(IFeatureLayer featureLayer) throws DisyIOException;

  /**
   * AbstractModifyGeometryPerformer casts the validate result to Message, so it must be a Message
   * or null; a non-null result blocks geometry editing.
   */
  IMessageProducingValidator getGeometryEditingApplicableValidator(IFeatureLayer featureLayer);

  /**
   * Whether edits can be collected in a transaction and rolled back.
   */
  boolean supportsTransactions();

  /**
   * Whether the features of the layer are edited under a session of an edit manager.
   */
  boolean supportsSessionManagement();

  /**
   * These three matter only where supportsTransactions is true; the abstract base makes all of
   * them do nothing.
   */
  void startTransaction(IFeatureLayer featureLayer) throws TransactionFailedException;

  void commitTransaction(IFeatureLayer featureLayer) throws TransactionFailedException;

  void rollbackTransaction(IFeatureLayer featureLayer) throws TransactionFailedException;
}
