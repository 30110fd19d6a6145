/*
 * Builds Oracle column descriptions from attribute descriptions, one per attribute in the same
 * order, each carrying the given schema and table name. The four geometry types are handled up
 * front. Every other type is dispatched through an attribute type visitor whose callbacks fill a
 * one-element result holder, and a type that leaves the holder empty is rejected.
 */
package de.gallanix.gis.sdo;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.attribute.SdoAttributeDescription;
import de.gallanix.gis.sdo.attribute.SdoAttributeType;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.IAtomicAttributeDescription;
import de.gallanix.lib.attribute.IAttributeTypeVisitor;

/**
 * Maps attribute descriptions to the Oracle column descriptions used to create table columns:
 * whole numbers and booleans become NUMBER(*,0) and NUMBER(1,0), other numbers NUMBER, texts and
 * URLs VARCHAR2, dates DATE and geometries SDO_GEOMETRY.
 */
public class AtomicAttributeToSdoAttributeDescriptionConverter {

  private AtomicAttributeToSdoAttributeDescriptionConverter() {
    // static methods only
  }

  public static ISdoAttributeDescription[] convert(
      String schemaName,
      String tableName,
      IAtomicAttributeDescription[] attributes) {
    // An empty input gives an empty array; an attribute that cannot be mapped throws from the
    // inner call, and no partial result is returned.
    ISdoAttributeDescription[] descriptions = new ISdoAttributeDescription[attributes.length];
    for (int index = 0; index < attributes.length; index++) {
      descriptions[index] = convert(schemaName, tableName, attributes[index]);
    }
    return descriptions;
  }

  public static ISdoAttributeDescription convert(
      final String schemaName,
      final String tableName,
      final IAtomicAttributeDescription attribute) {
    final String name = attribute.getName();
    final AttributeType type = attribute.getType();
    // GEOMETRY, SHAPE, SDO_GEOMETRY and PG_GEOMETRY all map to an SDO_GEOMETRY column without
    // going through the visitor.
    if (type == AttributeType.GEOMETRY
        || type == AttributeType.SHAPE
        || type == AttributeType.SDO_GEOMETRY
        || type == AttributeType.PG_GEOMETRY) {
      return new SdoAttributeDescription(schemaName, tableName, name, SdoAttributeType.SDO_GEOMETRY);
    }
    // A one-element array lets the anonymous visitor hand its result back, since a local variable
    // assigned inside it would have to be effectively final.
    final ISdoAttributeDescription[] result = new ISdoAttributeDescription[1];
    type.accept(new IAttributeTypeVisitor() {
      // NUMBER with explicit precision and scale; boolean uses 1 and 0, and the whole number types
      // use -1 and 0.
      private void setNumber(int precision, int scale) {
        result[0] = new SdoAttributeDescription(schemaName, tableName, name, SdoAttributeType.NUMBER,
            precision, scale);
      }

      // A column of the given type without precision or scale, used for fractional numbers, texts,
      // URLs and dates.
      private void setType(SdoAttributeType sdoType) {
        result[0] = new SdoAttributeDescription(schemaName, tableName, name, sdoType);
      }

      @Override
      public void visitBoolean(AttributeType attributeType) {
        setNumber(1, 0);
      }

      @Override
      public void visitByte(AttributeType attributeType) {
        setNumber(-1, 0);
      }

      @Override
      public void visitShort(AttributeType attributeType) {
        setNumber(-1, 0);
      }

      @Override
      public void visitInt(AttributeType attributeType) {
        setNumber(-1, 0);
      }

      @Override
      public void visitLong(AttributeType attributeType) {
        setNumber(-1, 0);
      }

      @Override
      public void visitFloat(AttributeType attributeType) {
        setType(SdoAttributeType.NUMBER);
      }

      @Override
      public void visitDouble(AttributeType attributeType) {
        setType(SdoAttributeType.NUMBER);
      }

      @Override
      public void visitNumber(AttributeType attributeType) {
        setType(SdoAttributeType.NUMBER);
      }

      @Override
      public void visitBigDecimal(AttributeType attributeType) {
        setType(SdoAttributeType.NUMBER);
      }

      @Override
      public void visitString(AttributeType attributeType) {
        setType(SdoAttributeType.VARCHAR2);
      }

      @Override
      public void visitDate(AttributeType attributeType) {
        setType(SdoAttributeType.DATE);
      }

      @Override
      public void visitUrl(AttributeType attributeType) {
        setType(SdoAttributeType.VARCHAR2);
      }
    });
    // Reached when the visit set nothing, because none of the callbacks above matched the type;
    // the message names the attribute and its type.
    if (result[0] == null) {
      throw new IllegalArgumentException("Attribute '" + name + "' of type " + type //$NON-NLS-1$ //$NON-NLS-2$
          + " cannot be stored in an Oracle column."); //$NON-NLS-1$
    }
    return result[0];
  }
}
