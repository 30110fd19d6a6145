/*
 * Names the JTS-style shape kinds, each paired with a BaseGeometryType and a collection flag, and
 * lets an ISimpleGeometryTypeVisitor act on one through accept. GeometryType stores one of these
 * as its default. getByDataType turns the integer codes that GeometryType uses into a simple kind
 * without going through GeometryType.
 */
package de.gallanix.gis.core.geometry;

public enum SimpleGeometryType {

  POINT(BaseGeometryType.POINT, false) {
    @Override
    public <T, E extends Exception> void accept(
                          final ISimpleGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitPoint();
    }
  },
  LINESTRING(BaseGeometryType.LINE, false) {
    @Override
    public <T, E extends Exception> void accept(
                          final ISimpleGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitLineString();
    }
  },
  LINEARRING(BaseGeometryType.LINE, false) {
    @Override
    public <T, E extends Exception> void accept(
                          final ISimpleGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitLinearRing();
    }
  },
  POLYGON(BaseGeometryType.POLYGON, false) {
    @Override
    public <T, E extends Exception> void accept(
                          final ISimpleGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitPolygon();
    }
  },
  MULTIPOINT(BaseGeometryType.POINT, true) {
    @Override
    public <T, E extends Exception> void accept(
                          final ISimpleGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitMultiPoint();
    }
  },
  MULTILINESTRING(BaseGeometryType.LINE, true) {
    @Override
    public <T, E extends Exception> void accept(
                          final ISimpleGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitMultiLineString();
    }
  },
  MULTIPOLYGON(BaseGeometryType.POLYGON, true) {
    @Override
    public <T, E extends Exception> void accept(
                          final ISimpleGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitMultiPolygon();
    }
  },
  COLLECTION(null, true) {
    @Override
    public <T, E extends Exception> void accept(
                          final ISimpleGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitCollection();
    }
  },
  UNKNOWN(null, true) {
    @Override
    public <T, E extends Exception> void accept(
                          final ISimpleGeometryTypeVisitor<T, E> visitor) throws E {
      visitor.visitUnknown();
    }
  };

  /**
   * Null for COLLECTION and UNKNOWN, so callers of getBaseGeometryType must handle null. The other
   * seven kinds map to POINT, LINE or POLYGON.
   */
  private final BaseGeometryType baseType;
  /**
   * True for the three multi kinds, COLLECTION and UNKNOWN; false for the four single kinds.
   */
  private final boolean isCollection;

  SimpleGeometryType(final BaseGeometryType baseType, final boolean isCollection) {
    this.baseType = baseType;
    this.isCollection = isCollection;
  }

  public BaseGeometryType getBaseGeometryType() {
    return baseType;
  }

  public abstract <T, E extends Exception> void accept(ISimpleGeometryTypeVisitor<T, E> visitor) throws E;

  public boolean isCollection() {
    return isCollection;
  }

  /**
   * Never throws: any code other than the four listed, including 0, 1001 and 65536, gives UNKNOWN,
   * whereas GeometryType.getByDataType rejects unknown codes. The four listed codes give the same
   * kinds as the defaults stored on the matching GeometryType constants. For example, 128 gives
   * MULTILINESTRING.
   */
  public static SimpleGeometryType getByDataType(final int dataType) {
    switch (dataType) {
      case 1 : // POINT
        return SimpleGeometryType.MULTIPOINT;
      case 128 : // LINE
        return SimpleGeometryType.MULTILINESTRING;
      case 256: // POLYGON
        return SimpleGeometryType.MULTIPOLYGON;
      case 268435456: // COMPLEX
        return SimpleGeometryType.COLLECTION;
      default:
        return SimpleGeometryType.UNKNOWN;
    }
  }
}
