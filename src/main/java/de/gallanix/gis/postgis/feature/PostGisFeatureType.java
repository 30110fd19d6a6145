/*
 * Presents one PostGIS layer as a leaf feature type whose names and geometry type come straight
 * from its layer description.
 */
package de.gallanix.gis.postgis.feature;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.postgis.layer.IPostGisLayerDescription;

import gis.gistermserver.abstraction.featureschema.FeatureTypeType;
import gis.gistermserver.abstraction.featureschema.IFeatureType;

public class PostGisFeatureType implements IFeatureType {
  /**
   * A single shared instance, so every PostGIS feature type reports the same type object.
   */
  public static final FeatureTypeType featureTypeType = new PostGisFeatureTypeType();
  private final IPostGisLayerDescription description;

  public PostGisFeatureType(IPostGisLayerDescription description) {
    this.description = description;
  }

  @Override
  public FeatureTypeType getType() {
    return featureTypeType;
  }

  public GeometryType getGeometryType() {
    return description.getGeometryType();
  }

  @Override
  public IFeatureType[] getChildren() {
    // Always empty, because a layer has no child feature types.
    return new IFeatureType[0];
  }

  @Override
  public String getDisplayName() {
    return description.getTableName();
  }

  @Override
  public String getFeatureTypeName() {
    // Qualified as schema.table, e.g. schema public and table roads give "public.roads", while
    // getDisplayName shows only "roads".
    return description.getSchemaName() + "." + description.getTableName();
  }

  @Override
  public Comparable<String> getOrderingElement() {
    // Sorting uses the qualified name, so types are ordered by schema first and then by table, as
    // plain strings.
    return getFeatureTypeName();
  }

  @Override
  public boolean isAbstract() {
    return false;
  }

  @Override
  public boolean isAggregate() {
    return false;
  }

  @Override
  public boolean isOacTheme() {
    return false;
  }

  public IPostGisLayerDescription getLayerDescription() {
    return description;
  }
}
