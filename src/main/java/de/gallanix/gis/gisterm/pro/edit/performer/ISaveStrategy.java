/*
 * Persists edited attribute values for a feature layer selection. SaveRunnable calls it inside a
 * progress dialog, and editAttributesAndSave turns the returned result and either checked
 * exception into success, a retry or a user message.
 */
package de.gallanix.gis.gisterm.pro.edit.performer;

import de.gallanix.gis.gisterm.geometry.validation.GeometryValidationException;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.lib.io.DisyIOException;

public interface ISaveStrategy {

  public FeatureSaveResult save(
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      AttributeValuePairList values,
      IFeatureLayerEditStrategy editStrategy) throws DisyIOException, GeometryValidationException;
}
