/*
 * Adapts an ArcDBEntity read from a shapefile to IShapeEntry. Geometry requests go to the entity's
 * shape and attribute lookups go to its attribute record, and a null entity is rejected at
 * construction.
 */
package de.gallanix.gis.shapefile.conversion;

import de.gallanix.gis.shapefile.IShapeEntry;

import gis.shared.shapefile.ArcDBEntity;
import gis.shared.shapefile.IArcEntity;

import net.gallanix.commons.core.util.Ensure;

public class ArcDBShapeFileEntry implements IShapeEntry {

  private final ArcDBEntity entity;

  public ArcDBShapeFileEntry(ArcDBEntity entity) {
    Ensure.ensureArgumentNotNull(entity);
    this.entity = entity;
  }

  public IArcEntity getArcGeometry() {
    return entity.getShape();
  }

  public Object getAttributeValue(String attributeName) {
    return entity.getAttrib().getAttributeValue(attributeName);
  }

}
