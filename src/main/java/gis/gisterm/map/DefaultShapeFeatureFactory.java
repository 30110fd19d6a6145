/*
 * Default factory that passes the shape type, size, arc entity and DBEntity unchanged to a new
 * ShapeFeatureProxy.
 */
package gis.gisterm.map;

import de.gallanix.gis.gisterm.shapefile.ShapeType;

import gis.shared.shapefile.DBEntity;
import gis.shared.shapefile.IArcEntity;

public class DefaultShapeFeatureFactory implements ShapeFeatureFactory {

  @Override
  public ShapeFeatureProxy newShapeFeatureProxy(ShapeType type, int size, IArcEntity aarcEntity, DBEntity dbEntity) {
    return new ShapeFeatureProxy(type, size, aarcEntity, dbEntity);
  }
}
