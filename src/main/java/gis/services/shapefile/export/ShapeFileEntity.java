/*
 * Holds a shape geometry together with its dBase attribute record in final fields. Both are stored
 * as given, null included, and returned unchanged by the getters.
 */
package gis.services.shapefile.export;

import de.gallanix.cadenza.integration.dbase.record.DbaseRecord;

import gis.shared.shapefile.IArcEntity;

public class ShapeFileEntity {
  private final IArcEntity shape;
  private final DbaseRecord attributes;
  
  public ShapeFileEntity(IArcEntity shape, DbaseRecord attributes)
  {
    this.shape = shape;
    this.attributes = attributes;
  }

  public IArcEntity getShape() {
    return shape;
  }
  
  public DbaseRecord getAttrib() {
    return attributes;
  }

}
