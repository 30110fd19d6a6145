/*
 * Describes one shapefile column by id, name, type, precision and scale. These are either passed
 * in directly or derived from a dBASE field, whose length becomes the precision and whose decimal
 * place count becomes the scale.
 */
package de.gallanix.gis.shapefile.layer;

import de.gallanix.cadenza.integration.dbase.DBFField;
import de.gallanix.gis.core.layer.AbstractAttributeDescription;

public class ShapefileAttributeDescription extends AbstractAttributeDescription<ShapefileAttributeType>
                                           implements IShapefileAttributeDescription {

  public ShapefileAttributeDescription(String columnId, String columnName, ShapefileAttributeType type,
                                                                  int precision, int scale) {
    super(columnId, columnName, type, precision, scale);
  }

  public ShapefileAttributeDescription(String attributeName, DBFField field) {
    // The attribute name serves as both id and name. getByDbfFieldType throws
    // IllegalArgumentException if the field's type matches no constant.
    super(attributeName, attributeName, ShapefileAttributeType.getByDbfFieldType(field.getAttribType()),
          field.getLength(), field.getDecimalPlacesCount());
  }

  @Override
  public boolean equals(Object obj) {
    // Only another ShapefileAttributeDescription can be equal; the field comparison itself is left
    // to the superclass.
    if (obj instanceof ShapefileAttributeDescription) {
      return super.equals(obj);
    }
    return false;
  }

}
