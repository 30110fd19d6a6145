/*
 * Maps a ShapefileAttributeType to the general AttributeType by passing an anonymous visitor to
 * the type's accept method, with one branch per type. The visitor declares RuntimeException, so
 * convert throws no checked exception.
 */
package de.gallanix.gis.shapefile.layer;

import de.gallanix.gis.shapefile.layer.interchange.IShapefileAttributeTypeVisitor;
import de.gallanix.lib.attribute.AttributeType;

public class ShapefileTypeToAttributeTypeConverter {

  public AttributeType convert(ShapefileAttributeType type) {
    // A new stateless visitor is created on each call.
    IShapefileAttributeTypeVisitor<AttributeType, RuntimeException> visitor =
        new IShapefileAttributeTypeVisitor<AttributeType, RuntimeException>() {
          @Override
          public AttributeType visitString() throws RuntimeException {
            return AttributeType.STRING;
          }

          @Override
          public AttributeType visitShape() throws RuntimeException {
            // The geometry column has no scalar attribute type, so converting SHAPE throws
            // UnsupportedOperationException.
            throw new UnsupportedOperationException();
          }

          @Override
          public AttributeType visitLong() throws RuntimeException {
            return AttributeType.LONG;
          }

          @Override
          public AttributeType visitInteger() throws RuntimeException {
            // INTEGER maps to INT, the one branch whose result name differs from the visit
            // method's name.
            return AttributeType.INT;
          }

          @Override
          public AttributeType visitFloat() throws RuntimeException {
            return AttributeType.FLOAT;
          }

          @Override
          public AttributeType visitDouble() throws RuntimeException {
            return AttributeType.DOUBLE;
          }

          @Override
          public AttributeType visitDate() throws RuntimeException {
            return AttributeType.DATE;
          }

          @Override
          public AttributeType visitBoolean() throws RuntimeException {
            return AttributeType.BOOLEAN;
          }
        };

    // A null type throws NullPointerException here, since accept is called on it.
    return type.accept(visitor);
  }
}
