/*
 * Shapefile entity whose values are the list handed on to the base class constructor.
 */
package de.gallanix.gis.shapefile.layer.interchange;

import de.gallanix.gis.core.layer.interchange.AbstractEntity;

import java.util.List;

public class ShapefileEntity extends AbstractEntity<IShapfileEntityValue> implements IShapefileEntity {

  public ShapefileEntity(List<IShapfileEntityValue> values) {
    super(values);
  }

}
