package gis.spatialadapter.adapters.shape;

import de.gallanix.gis.gisterm.map.layer.feature.id.FeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;

import gis.gistermserver.abstraction.IFeatureId;

/**
 * Identifies a shape by its table (the shapefile) and its entity number in the file.
 */
public class ShapeObjectID implements IFeatureId {

  private static final long serialVersionUID = 1L;

  private final String tableName;

  private final int entity;

  /**
   * @param entity the entity number, an Integer or its text
   */
  public ShapeObjectID(String tableName, Object entity) {
    this.tableName = tableName;
    this.entity = entity instanceof Number ? ((Number) entity).intValue() : Integer.parseInt(entity
        .toString().trim());
  }

  public String getTableName() {
    return tableName;
  }

  public int getIntEntity() {
    return entity;
  }

  @Override
  public IFeatureProxyId getFeatureProxyId() {
    return new FeatureProxyId(tableName + '#' + entity);
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ShapeObjectID)) {
      return false;
    }
    ShapeObjectID other = (ShapeObjectID) obj;
    return entity == other.entity && tableName.equals(other.tableName);
  }

  @Override
  public int hashCode() {
    return tableName.hashCode() * 31 + entity;
  }

  @Override
  public String toString() {
    return tableName + '#' + entity;
  }
}
