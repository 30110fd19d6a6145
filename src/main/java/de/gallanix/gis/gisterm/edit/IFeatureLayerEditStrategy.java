/*
 * Defines what a layer-specific edit strategy must provide so that editing code can work on a
 * feature layer without knowing its storage. It covers a test for whether the strategy handles a
 * layer, and queries for coordinate dimension, editable attributes, edit geometry type and
 * geometry factory. It also covers writes for geometry, attributes, insertion and removal, plus
 * lock acquisition and release around edits.
 */
package de.gallanix.gis.gisterm.edit;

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
   * LayerEditStrategyRegistry chooses a strategy for a layer by evaluating this test over the
   * strategies registered with it.
   */
  boolean isApplicable(IFeatureLayer selectedLayer);

  CoordinateDimensionType getDimensionType(IFeatureLayer layer) throws DisyIOException;

  void applyGeometryChanges(
      IFeatureLayerAndThemeLayerId selection,
      IFeatureProxy feature,
      Geometry newGeometry) throws DisyIOException, GeometryValidationException;

  /**
   * Attribute changes and inserts report a FeatureSaveResult, while geometry changes and removal
   * return nothing and report problems only through exceptions.
   */
  public FeatureSaveResult applyAttributeChanges(
      IFeatureLayerAndThemeLayerId selection,
      IFeatureProxy feature,
      AttributeValuePairList newFeatureAttributes) throws DisyIOException;

  public FeatureSaveResult insertNew(
      IFeatureLayerAndThemeLayerId selection,
      Geometry newGeometry,
      AttributeValuePairList newFeatureAttributes) throws DisyIOException, GeometryValidationException;

  public void remove(IFeatureLayerAndThemeLayerId selection, IFeatureProxy[] features) throws DisyIOException;

  public ILayerAttributeList getEditableAttributes(IFeatureLayer selectedLayer) throws DisyIOException;

  public EditGeometryType getEditGeometryType(IFeatureLayer layer) throws DisyIOException;

  public GeometryFactory getGeometryFactory(IFeatureLayer featureLayer);

  /**
   * A failure to lock is signalled by one of two checked exceptions, one for a denied write and
   * one for an unavailable lock; the abstract base implementation returns without doing anything.
   */
  public void acquireLock(
      IFeatureLayerAndThemeLayerId selection,
      IFeatureProxy[] features) throws DisyIOException, WriteToDatasourceDeniedException, UnableToAcquireLockException;

  public void releaseLock(IFeatureLayer featureLayer) throws DisyIOException;

  public IMessageProducingValidator getGeometryEditingApplicableValidator(IFeatureLayer featureLayer);
}
