/*
 * Contract for an edit transaction on a feature layer. Edits are issued through the three edit
 * methods, which declare no checked exceptions, and the outcome is settled by commitOrRollback.
 */
package de.gallanix.gis.gisterm.pro.edit.layer;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.geometry.validation.GeometryValidationException;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IAttributeValuePairList;

import java.io.IOException;

public interface IFeatureLayerEditTransaction {

  /**
   * Ends the transaction; its declared exceptions are where failures of earlier edits surface.
   */
  void commitOrRollback() throws TransactionFailedException, IOException, GeometryValidationException, FeatureSaveException;

  void insertNew(IFeatureLayerAndThemeLayerId featureLayerSelection, Geometry geometry, IAttributeValuePairList attributes);

  void remove(IFeatureLayerAndThemeLayerId featureLayerSelection, IFeatureProxy[] featureProxies);

  void applyGeometryChanges(IFeatureLayerAndThemeLayerId featureLayerSelection, IFeatureProxy featureProxy, Geometry geometry);

}
