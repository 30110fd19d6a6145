/*
 * Lists the attribute types a shapefile column can have, each tied to the dBASE field type it is
 * stored as and flagged as numeric or not. Each constant implements accept by calling the single
 * visitor method for its type, so callers such as ShapefileTypeToAttributeTypeConverter map types
 * without a switch. SHAPE stands for the geometry column and has no dBASE type.
 */
package de.gallanix.gis.shapefile.layer;

import de.gallanix.cadenza.integration.dbase.DbaseFieldType;
import de.gallanix.gis.core.layer.IAttributeType;
import de.gallanix.gis.shapefile.layer.interchange.IShapefileAttributeTypeVisitor;

public enum ShapefileAttributeType implements IAttributeType {

  STRING(DbaseFieldType.STRING, false) {
    @Override
    public <T, E extends Exception> T accept(IShapefileAttributeTypeVisitor<T, E> visitor) throws E {
      return visitor.visitString();
    }
  },
  INTEGER(DbaseFieldType.INTEGER, true) {
    @Override
    public <T, E extends Exception> T accept(IShapefileAttributeTypeVisitor<T, E> visitor) throws E {
      return visitor.visitInteger();
    }
  },
  DOUBLE(DbaseFieldType.DOUBLE, true) {
    @Override
    public <T, E extends Exception> T accept(IShapefileAttributeTypeVisitor<T, E> visitor) throws E {
      return visitor.visitDouble();
    }
  },
  LONG(DbaseFieldType.LONG, true) {
    @Override
    public <T, E extends Exception> T accept(IShapefileAttributeTypeVisitor<T, E> visitor) throws E {
      return visitor.visitLong();
    }
  },
  FLOAT(DbaseFieldType.FLOAT, true) {
    @Override
    public <T, E extends Exception> T accept(IShapefileAttributeTypeVisitor<T, E> visitor) throws E {
      return visitor.visitFloat();
    }
  },
  BOOLEAN(DbaseFieldType.BOOLEAN, false) {
    @Override
    public <T, E extends Exception> T accept(IShapefileAttributeTypeVisitor<T, E> visitor) throws E {
      return visitor.visitBoolean();
    }
  },
  DATE(DbaseFieldType.DATE, false) {
    @Override
    public <T, E extends Exception> T accept(IShapefileAttributeTypeVisitor<T, E> visitor) throws E {
      return visitor.visitDate();
    }
  },
  /**
   * Its dBASE type is null, so getByDbfFieldType never returns SHAPE, because
   * fieldType.equals(null) is false.
   */
  SHAPE(null, false) {
    @Override
    public <T, E extends Exception> T accept(IShapefileAttributeTypeVisitor<T, E> visitor) throws E {
      return visitor.visitShape();
    }
  };

  private DbaseFieldType dbfFieldType;
  private boolean isNumber;

  /**
   * Searches values() in declaration order and returns the first constant whose dBASE type equals
   * the argument; for example DbaseFieldType.DOUBLE yields DOUBLE. A null argument throws
   * NullPointerException, since equals is called on it, and a type with no match throws
   * IllegalArgumentException without a message.
   */
  public static ShapefileAttributeType getByDbfFieldType(DbaseFieldType fieldType) {
    for (ShapefileAttributeType shapefileAttributeType : values()) {
      if (fieldType.equals(shapefileAttributeType.getDbfFieldType())) {
        return shapefileAttributeType;
      }
    }
    throw new IllegalArgumentException();
  }

  /**
   * True only for INTEGER, DOUBLE, LONG and FLOAT.
   */
  public boolean isNumber() {
    return isNumber;
  }

  private ShapefileAttributeType(DbaseFieldType dbfFieldType, boolean isNumber) {
    this.dbfFieldType = dbfFieldType;
    this.isNumber = isNumber;
  }

  public DbaseFieldType getDbfFieldType() {
    return dbfFieldType;
  }

  /**
   * Abstract, so every constant, including any added later, must supply its own body that picks
   * the visitor method.
   */
  public abstract <T, E extends Exception> T accept(IShapefileAttributeTypeVisitor<T, E> visitor) throws E;

}
