/*
 * A feature proxy id built from key values, with an entity number stored beside them.
 */
package gis.gisterm.map;

import de.gallanix.gis.gisterm.map.layer.feature.id.FeatureProxyId;

public class ShapeFeatureProxyId extends FeatureProxyId implements IShapeFeatureProxyId {

  private final int entityNumber;

  public ShapeFeatureProxyId(int entityNumber, Object[] keyValue) {
    // The base class keeps the key values. The entity number lives only here and is returned
    // unchanged.
    super(keyValue);
    this.entityNumber = entityNumber;
  }

  @Override
  public int getEntityNumber() {
    return entityNumber;
  }

}
