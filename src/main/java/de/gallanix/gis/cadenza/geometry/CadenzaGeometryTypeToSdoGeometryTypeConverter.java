/*
 * Maps a geometry kind to an SdoGeometryType. It passes an anonymous visitor to accept and then
 * reads back the value that visitor stored. Lines become CURVE, multilines become MULTICURVE, and
 * UNSET becomes null.
 */
package de.gallanix.gis.cadenza.geometry;

import de.gallanix.gis.sdo.SdoGeometryType;

public class CadenzaGeometryTypeToSdoGeometryTypeConverter {

  /**
   * The argument must not be null, since accept is called on it directly. The result is null only
   * for UNSET.
   */
  public static SdoGeometryType getSdoGeometryType(CadenzaGeometryType cadenzaGeometryType) {
    ICadenzaGeometryTypeVisitor<SdoGeometryType, RuntimeException> visitor = new ICadenzaGeometryTypeVisitor<SdoGeometryType, RuntimeException>() {
      // Holds the mapping between the accept call and getResult. A new visitor is built on each
      // call, so concurrent calls do not share this field.
      private SdoGeometryType result;

      @Override
      public void visitUnset() throws RuntimeException {
        result = null;
      }

      @Override
      public void visitPolygon() throws RuntimeException {
        result = SdoGeometryType.POLYGON;
      }

      @Override
      public void visitPoint() throws RuntimeException {
        result = SdoGeometryType.POINT;
      }

      @Override
      public void visitMultiPolygon() throws RuntimeException {
        result = SdoGeometryType.MULTIPOLYGON;
      }

      @Override
      public void visitMultiPoint() throws RuntimeException {
        result = SdoGeometryType.MULTIPOINT;
      }

      @Override
      public void visitMultiLine() throws RuntimeException {
        result = SdoGeometryType.MULTICURVE;
      }

      @Override
      public void visitLine() throws RuntimeException {
        result = SdoGeometryType.CURVE;
      }

      @Override
      public SdoGeometryType getResult() {
        return result;
      }

    };
    // accept must run before getResult, or the stored result is still null.
    cadenzaGeometryType.accept(visitor);
    return visitor.getResult();
  }

}
