/*
 * Maps an SDO attribute description to the generic AttributeType by running a fresh visitor over
 * its type. Text, number and date columns get a type; every other kind is rejected with an
 * exception.
 */
package de.gallanix.gis.sdo.attribute;

import de.gallanix.lib.attribute.AttributeType;

public class SdoAttributeDescriptionUtilities {

  public static AttributeType getAttributeTypeBySdoAttributeDescription(
      ISdoAttributeDescription attributeDescription) {
    // VARCHAR and VARCHAR2 map to STRING, NUMBER to BIGDECIMAL, and DATE and TIMESTAMP to DATE.
    // CHAR, BIGINT, SDO_GEOMETRY and OTHER throw UnsupportedOperationException, and so does ROWID
    // through the default visitRowId.
    ISdoAttributeTypeVisitor<AttributeType, RuntimeException> visitor = new ISdoAttributeTypeVisitor<AttributeType, RuntimeException>() {

      private AttributeType result;

      @Override
      public void visitVarChar() throws RuntimeException {
        result = AttributeType.STRING;
      }

      @Override
      public void visitNumber() throws RuntimeException {
        result = AttributeType.BIGDECIMAL;
      }

      @Override
      public void visitDate() throws RuntimeException {
        result = AttributeType.DATE;
      }

      @Override
      public void visitTimeStamp() throws RuntimeException {
        result = AttributeType.DATE;
      }

      @Override
      public void visitChar() throws RuntimeException {
        throw new UnsupportedOperationException();
      }

      @Override
      public void visitBigInt() throws RuntimeException {
        throw new UnsupportedOperationException();
      }

      @Override
      public void visitOther() throws RuntimeException {
        throw new UnsupportedOperationException();
      }

      @Override
      public void visitSdoGeometry() throws RuntimeException {
        throw new UnsupportedOperationException();
      }

      @Override
      public AttributeType getResult() {
        return result;
      }
    };
    attributeDescription.getType().accept(visitor);
    // Each visit either sets the result or throws, so a value returned here is never null.
    return visitor.getResult();
  }
}
