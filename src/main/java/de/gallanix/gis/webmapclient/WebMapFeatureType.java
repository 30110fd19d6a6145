/*
 * Feature type for one web map layer that wraps its layer creation strategy. Name and title come
 * from the strategy at construction, and the display name is read from it again on each call.
 */
package de.gallanix.gis.webmapclient;

import de.gallanix.gis.core.geometry.GeometryType;

import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.FeatureTypeId;

import net.gallanix.commons.core.util.Ensure;

public class WebMapFeatureType extends FeatureType {

  private final ILayerCreationStrategy strategy;
  private final GeometryType geometryType;
  private final String typeName;

  public WebMapFeatureType(
      WebMapFeatureSchema featureSchema,
      ILayerCreationStrategy strategy,
      boolean isAbstract,
      GeometryType geometryType,
      String typeName) {
    // Every instance gets a newly created id, and the layer name and title are taken from the
    // strategy.
    super(featureSchema, FeatureTypeId.createNewId(), strategy.getLayerName(), strategy.getTitle(), isAbstract);
    Ensure.ensureArgumentNotNull(strategy);
    Ensure.ensureArgumentNotNull(geometryType);
    this.strategy = strategy;
    this.geometryType = geometryType;
    // The type name is not checked and may be null.
    this.typeName = typeName;
  }

  @Override
  public String getTypeName() {
    return typeName;
  }

  @Override
  public GeometryType getOverallGeometryType() {
    return geometryType;
  }

  @Override
  public String getDisplayName() {
    // Asks the strategy on each call, so any change in its title shows here.
    return strategy.getTitle();
  }

  /**
   * Callers use the strategy to create the actual map layer when this type is added to a map.
   */
  public ILayerCreationStrategy getLayerCreationStrategy() {
    return strategy;
  }

}
